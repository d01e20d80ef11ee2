/*
 * Holds DelayedTasks in a list shared between addTask callers and the one worker thread started by
 * startWorker, both locking on the list. Each pass of the worker runs tasks whose delay is -1,
 * then tasks whose startTime plus delay has passed, removing each before running it, and sleeps 1
 * ms between passes until stopped is set.
 */
package com.lorvatia.jinyunsdk.utils;

import java.util.ArrayList;

/**
 * 在单独的工作线程中轮询执行已添加的延时任务
 */
public class TaskDispatcher {

    private static TaskDispatcher instance = null;

    private boolean stopped = false;

    private ArrayList<DelayedTask> tasks = new ArrayList<>();

    public TaskDispatcher() {

    }

    public static TaskDispatcher getInstance() {
        if (instance == null) {
            instance = new TaskDispatcher();
        }
        return instance;
    }

    public void addTask(DelayedTask task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    public void startWorker() {
        new Thread("Work Thread") {

            @Override
            public void run() {
                while (!stopped) {
                    try {
                        // Tasks run while the lock is held, so addTask blocks until the whole pass
                        // finishes, and a task must not wait on another thread that calls addTask.
                        synchronized (tasks) {
                        // 先执行没有设置延时的任务
                        for (int i = tasks.size() - 1; i >= 0; i--) {
                            DelayedTask task = tasks.get(i);
                            if (task == null) {
                                tasks.remove(i);
                            } else {
                                if (task != null && task.delay == -1) {
                                    tasks.remove(i);
                                    task.run();
                                }
                            }
                        }

                        // 再执行已到期的延时任务
                        for (int i = tasks.size() - 1; i >= 0; i--) {
                            DelayedTask task = tasks.get(i);
                            long now = System.currentTimeMillis();
                            if (task == null) {
                                tasks.remove(i);
                            } else {
                                // startTime and delay are in milliseconds against
                                // System.currentTimeMillis; for example startTime 1000 with delay
                                // 500 runs once now reaches 1500.
                                if (now - task.startTime >= task.delay) {
                                    tasks.remove(task);
                                    task.run();
                                }
                                if (task.delay == -1) {
                                    tasks.remove(task);
                                    task.run();
                                }
                            }
                        }
                        }

                        sleep(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }
}
