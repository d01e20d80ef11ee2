/*
 * Base for runnables queued in TaskDispatcher; a delay of -1 means run at once.
 */
package com.lorvatia.jinyunsdk.utils;

public abstract class DelayedTask implements Runnable {

    private int priority = 0;

    public long startTime = -1;
    public long delay = -1;

    public DelayedTask(int priority) {
        this.priority = priority;
    }
}
