/*
 * Runs an AsyncTask on the shared thread pool so it can work alongside other tasks, using plain
 * execute on releases before Honeycomb.
 */
package com.zennero.base.util;

import android.os.AsyncTask;
import android.os.Build;

public class AsyncTaskUtil {

    public static <Params, Progress, Result> void executeParallel(AsyncTask<Params, Progress, Result> task, Params... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            task.execute(params);
        }
    }

}
