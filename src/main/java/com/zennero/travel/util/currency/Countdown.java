package com.zennero.travel.util.currency;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Countdown counter which can be Started or Stopped any time
 */

public class Countdown {

    // countdown finished
    private OnFinishListener finishListener;
    // countdown value update
    private OnTickListener tickListener;
    /**
     * Counting runs on this handler's thread, and the Timer thread only posts to it. new Handler()
     * needs a Looper on the creating thread.
     */
    private Handler handler;
    private TaskScheduler scheduler = new TaskScheduler();

    // countdown value when first started
    private final int startValue;

    // countdown interval
    private final int interval;

    // countdown value when ticks
    private int remaining;

    private boolean running;

    public int getRemaining() {
        return remaining;
    }

    public Countdown(Handler h, OnFinishListener finishListener, OnTickListener tickListener, int interval, int startValue) {
        this.finishListener = finishListener;
        this.tickListener = tickListener;
        handler = h;
        this.interval = interval;
        this.startValue = startValue;
    }

    public Countdown(OnFinishListener finishListener, OnTickListener tickListener, int interval, int startValue) {
        this(new Handler(), finishListener, tickListener, interval, startValue);
    }

    /**
     * Create a countdown that can only tick
     * <p>
     * It starts from 1 with interval 1 and has no finish listener
     * </p>
     *
     * @param tickListener counter tick listener
     * @return countdown instance
     */
    public static Countdown create(OnTickListener tickListener) {
        // The first run ticks remaining from 1 to 0. The next run stops the count.
        return new Countdown(new Handler(), null, tickListener, 1, 1);
    }

    /**
     * create a countdown with custom interval
     * <p>
     * It ticks with value -100 until stopped.
     * don't pass value less than 1
     * </p>
     *
     * @param tickListener counter tick listener
     * @param interval     counter interval
     * @return countdown instance
     */
    public static Countdown create(OnTickListener tickListener, int interval) {
        // -100 is below any interval of 1 or more and never reaches the first two branches, so the
        // count ticks -100 on every run. The interval is also the Timer period in milliseconds,
        // and that must be above 0.
        return new Countdown(new Handler(), null, tickListener, interval, -100);
    }

    /**
     * start countdown immediately
     */
    public void startImmediately() {
        start(0);
    }

    /**
     * start countdown with specified delay
     *
     * @param delay counter start delay
     */
    public void start(int delay) {
        // Every start resets the value and replaces any running task, so a restart always begins
        // from startValue.
        remaining = startValue;
        scheduler.schedule(new TimerTask() {
            @Override
            public void run() {
                if (handler == null) {
                    return;
                }
                // This is set on the first timer run, not in start, so after start(1000),
                // isRunning is false for the first second.
                running = true;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With startValue 3000 and interval 1000, the ticks are 2000, 1000 and 0.
                        // The following run finishes the count.
                        if (remaining >= interval) {
                            remaining -= interval;
                            if (tickListener != null) {
                                tickListener.onTick(remaining);
                            }
                        } else if (remaining >= 0 && remaining < interval) {
                            // running is cleared here only when a finish listener exists.
                            if (finishListener != null) {
                                running = false;
                                finishListener.onFinish();
                            }
                            // Setting -1 makes posts that are already queued match no branch.
                            remaining = -1;
                            scheduler.cancel();
                        } else if (remaining == -100) {
                            if (tickListener != null) {
                                tickListener.onTick(remaining);
                            }
                        }
                    }
                });
            }
        }, delay, interval);
    }

    /**
     * stop running countdown
     */
    public void stop() {
        // remaining is kept, so getRemaining still returns the last value until the next start.
        running = false;
        scheduler.cancel();
    }


    /**
     * is countdown running
     *
     * @return countdown state
     */
    public boolean isRunning() {
        return running;
    }

    public interface OnTickListener {
        /**
         * countdown tick listener
         *
         * @param value countdown value
         */
        void onTick(int value);

    }

    public interface OnFinishListener {
        /**
         * counter finish listener
         */
        void onFinish();
    }
}
