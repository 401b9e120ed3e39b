/*
 * Runs tasks one at a time in the order queued, with no thread of its own. start queues a wrapper
 * and calls next, which runs the head task on the calling thread only when nothing is running.
 * Each wrapper calls next when done, so the backlog drains on the thread that finished the
 * previous task.
 */
package com.garranex.ini.controllers;

import android.util.Log;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskQueue {

    private boolean working;
    private Queue<Runnable> tasks = new LinkedBlockingQueue<>();

    public void start(final Runnable task) {
        Log.d(TaskQueue.class.getSimpleName(), "Queueing...");
        tasks.add(new Runnable() {
            @Override
            public void run() {
                Log.d(TaskQueue.class.getSimpleName(), "Running...");
                working = true;
                try {
                    task.run();
                } finally {
                    working = false;
                }
                next();
            }
        });
        next();
    }

    private void next() {
        if (!working && !tasks.isEmpty()) {
            tasks.poll().run();
        }
    }
}
