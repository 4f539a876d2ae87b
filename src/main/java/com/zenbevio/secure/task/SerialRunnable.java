/*
 * Wraps a runnable for SerialExecutor and, in a finally block, starts the next queued runnable, so
 * the queue keeps moving even when a runnable throws.
 */
package com.zenbevio.secure.task;

class SerialRunnable implements Runnable {
    final BackgroundTask.SerialExecutor executor;
    private final Runnable runnable;

    SerialRunnable(BackgroundTask.SerialExecutor serialExecutor, Runnable runnable1) {
        executor = serialExecutor;
        runnable = runnable1;
    }

    @Override
    public void run() {
        try {
            runnable.run();
            return;
        } finally {
            executor.scheduleNext();
        }
    }
}
