/*
 * Reports the end of a task's future back to its BackgroundTask. done() posts a result only when
 * the callable never started, such as after cancellation while queued, and in that case the result
 * is null.
 */
package com.zenbevio.secure.task;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import com.zenbevio.secure.util.Logger;

class TaskFuture extends FutureTask {
    final BackgroundTask owner;

    TaskFuture(BackgroundTask task, Callable callable) {
        super(callable);
        owner = task;
    }

    @Override
    protected void done() {
        try {
            owner.postResultIfNotCancelled(get());
        } catch (InterruptedException interruptedException) {
            Logger.warn(LOG_TAG, "An error occured while executing doInBackground()",
                    interruptedException);
        } catch (ExecutionException executionException) {
            // An exception thrown by doInBackground is rethrown on the thread finishing the
            // future, carrying the original cause.
            throw new RuntimeException("An error occured while executing doInBackground()",
                    executionException.getCause());
        } catch (CancellationException cancellationException) {
            owner.postResultIfNotCancelled(null);
        }
    }

    private static final String LOG_TAG = "AsyncTask";
}
