/*
 * Subscribes a target object's @SocketEvent methods to socket events through reflection, and can
 * remove those subscriptions later. The constructor scans the methods declared on the target's
 * class and registers one Emitter listener per annotated method. It keeps each event and listener
 * pair so release can pass the same listener to socket.off. When an event fires, the reflective
 * call is wrapped in a Runnable and run either on the emitting thread or through the UI handler.
 */
package com.garranex.ini.controllers;

import android.os.Handler;
import android.util.Log;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SocketEventBinder {
    private String TAG = "SocketEventBinder";

    private Socket socket;
    private Object target;

    private List<SocketEventPair> listeners = new ArrayList<>();
    private final Handler uiHandler;

    public SocketEventBinder(Handler uiHandler, final Socket socket, final Object target) {
        this.uiHandler = uiHandler;
        this.socket = socket;
        this.target = target;

        bind(socket, target);
    }

    private void bind(final Socket socket, final Object target) {
        // getDeclaredMethods returns only the target class's own methods, not inherited ones. No
        // setAccessible call is made, so handlers must be accessible to this class.
        Method[] methods = target.getClass().getDeclaredMethods();

        for (final Method method : methods) {
            SocketEvent annotation = method.getAnnotation(SocketEvent.class);

            if (annotation != null) {
                String event = annotation.value();
                final boolean runOnUi = annotation.ui();

                // For example, MarketSynchronizer's annotated consume(JSONArray) listens to
                // "consume", while its unannotated consume(MarketList) is skipped.
                if (event.equals("")) {
                    event = method.getName();
                }

                Log.d(TAG, String.format("Binding event `%s` to `%s` method", event, method.getName()));
                Emitter.Listener listener = new Emitter.Listener() {
                    @Override
                    public void call(final Object... args) {
                        try {
                            final Runnable runnable = runWithArgs(method, target, args);
                            // With ui=true the call is queued and this listener returns at once,
                            // so any exception from the handler is thrown on the UI thread and is
                            // not wrapped here.
                            if (runOnUi) {
                                uiHandler.post(runnable);
                            }
                            else {
                                runnable.run();
                            }
                        } catch (IllegalArgumentException e) {
                            throw new MethodCallException(method.getName(), e);
                        }
                    }
                };

                socket.on(event, listener);

                listeners.add(new SocketEventPair(event, listener));
            }
        }
    }

    public void release() {
        for (SocketEventPair socketEvent : listeners) {
            Log.d(TAG, String.format("Unbinding event `%s` from target %s",
                    socketEvent.event, target.getClass().getSimpleName()));
            // off needs the exact listener instance that was passed to on, which is why each pair
            // is kept.
            socket.off(socketEvent.event, socketEvent.listener);
        }
    }

    private Runnable runWithArgs(final Method method, final Object target, final Object... args) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    // Arguments are matched to the handler by its parameter count. With zero the
                    // payload is ignored, and with one or two the first values are passed. With
                    // more, the whole args array is spread as arguments. For example,
                    // reconnect(int) gets args[0], unboxed by invoke. If the event brings fewer
                    // values than parameters, args indexing throws.
                    int paramsNumber = method.getParameterTypes().length;
                    if (paramsNumber == 0) {
                        method.invoke(target);
                    }
                    else if (paramsNumber == 1) {
                        method.invoke(target, args[0]);
                    }
                    else if (paramsNumber == 2) {
                        method.invoke(target, args[0], args[1]);
                    }
                    else {
                        method.invoke(target, args);
                    }
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new MethodCallException(method.getName(), e);
                }
            }
        };
    }

    private class SocketEventPair {
        public final String event;
        public final Emitter.Listener listener;

        public SocketEventPair(String event, Emitter.Listener listener) {
            this.event = event;
            this.listener = listener;
        }
    }

    /**
     * Unchecked wrapper whose message names the handler method that failed.
     */
    private static class MethodCallException extends RuntimeException {
        private MethodCallException(String methodName, Throwable reason) {
            super(String.format("Error on `%s`", methodName), reason);
        }
    }
}
