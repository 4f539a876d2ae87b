/*
 * Runs at most one repeating TimerTask at a time on one daemon Timer; each schedule call first
 * cancels the task it last scheduled, and cancel stops that task without ending the Timer.
 */
package com.zennero.travel.util.currency;

import java.util.Timer;
import java.util.TimerTask;

public class TaskScheduler {
    private Timer timer = new Timer(true);
    private int delay;
    private int period;
    private TimerTask currentTask;

    public void schedule(TimerTask task, int delay, int period) {
        if (timer != null) {
            cancel();
            this.delay = delay;
            this.period = period;
            currentTask = task;
            timer.schedule(currentTask, this.delay, this.period);
        }
    }

    public void cancel() {
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
    }
}
