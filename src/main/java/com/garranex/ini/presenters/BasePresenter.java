/*
 * Presenter base that routes commands to its own annotated handler methods by reflection, after
 * registering itself with the injected controller.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;
import com.garranex.ini.commands.Command;
import com.garranex.ini.commands.CommandReceiver;
import com.garranex.ini.commands.ObjectCommand;
import com.garranex.ini.commands.OnCommand;
import com.garranex.ini.controllers.Controller;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.inject.Inject;

/**
 *
 * Dispatches received commands to methods annotated with
 *  <pre>
 *      <code>@OnCommand(SomeCommand.class)</code>
 *  </pre>
 *
 *  whose parameter type matches the command,
 *  or the object carried by an object command
 */
public class BasePresenter<V extends MvpView> extends MvpPresenter<V> implements CommandReceiver {
    @Inject Controller controller;

    @Override
    public void receive(Command command) {
        try {
            controller.regListener(this);

            // getDeclaredMethods covers only the methods declared on the runtime class itself, not
            // inherited ones.
            for(final Method method: this.getClass().getDeclaredMethods()) {
                final OnCommand annotation = method.getAnnotation(OnCommand.class);

                if (annotation != null) {
                    for (Class type : method.getParameterTypes()) {
                        // An object command needs two matches: the annotation must name the
                        // command's class, and the parameter type must equal the exact runtime
                        // class of the carried object. Subclasses of that class do not match.
                        if (command instanceof ObjectCommand) {
                            ObjectCommand objectCommand = (ObjectCommand) command;
                            if (annotation.value().equals(command.getClass()) &&
                                    type.equals(objectCommand.object.getClass())) {
                                method.invoke(this, objectCommand.object);
                            }
                        } else {
                            // A plain command matches on parameter type alone; the annotation's
                            // value is not compared.
                            if (type.equals(command.getClass())) {
                                method.invoke(this, command);
                            }
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // Reflection failures, including exceptions wrapped from a handler, are printed and
            // not rethrown.
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
