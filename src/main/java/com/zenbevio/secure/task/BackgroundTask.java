/*
 * Runs a subclass's doInBackground once on a pool thread and delivers its result and progress
 * through one shared Handler. executeOnExecutor moves status from PENDING to RUNNING, calls
 * onPreExecute on the caller's thread and hands a TaskFuture wrapping a TaskCallable to an
 * executor. The callable posts its result as a message, and the handler's finish calls
 * onPostExecute or onCancelled and then sets FINISHED. Unless setDefaultExecutor changes it, work
 * goes through SERIAL_EXECUTOR, which feeds the shared pool one runnable at a time.
 */
package com.zenbevio.secure.task;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask {
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE = 1;
    private static final ThreadFactory THREAD_FACTORY = new TaskThreadFactory();
    private static final BlockingQueue POOL_WORK_QUEUE = new LinkedBlockingQueue(10);
    /**
     * Five core threads come first, then a queue of ten, then extra threads up to 128. With all
     * 128 busy and ten queued, the pool's default policy rejects the next task with
     * RejectedExecutionException.
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);
    private static final int MESSAGE_PROGRESS = 2;
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();
    private static final int MESSAGE_RESULT = 1;
    private static final String LOG_TAG = "AsyncTask";
    /**
     * Handler() binds to the Looper of whichever thread first initialises this class, so that
     * thread must have a Looper. Every result and progress callback runs on that thread.
     */
    private static final MessageHandler INTERNAL_HANDLER = new MessageHandler();
    private static volatile Executor DEFAULT_EXECUTOR;
    private final AtomicBoolean cancelled;
    /**
     * call()开始执行时置位，此后done()不再重复投递结果
     */
    final AtomicBoolean taskInvoked = new AtomicBoolean();
    private final FutureTask future;
    private final WorkerTask worker;
    private volatile Status status;

    static {
        DEFAULT_EXECUTOR = SERIAL_EXECUTOR;
    }

    {
        status = Status.PENDING;
        cancelled = new AtomicBoolean();

        worker = new TaskCallable(this);
        future = new TaskFuture(this, worker);
    }

    public BackgroundTask() {
    }

    public static void execute(Runnable runnable) {
        DEFAULT_EXECUTOR.execute(runnable);
    }

    public static void setDefaultExecutor(Executor executor) {
        DEFAULT_EXECUTOR = executor;
    }

    /**
     * Calling any static member forces class initialisation, which creates INTERNAL_HANDLER on the
     * calling thread. Call this from the main thread before any task is started from another
     * thread.
     */
    public static void initHandler() {
        INTERNAL_HANDLER.getLooper();
    }


    /**
     * Called from TaskFuture.done(). It posts only when call() never started, for example when a
     * task is cancelled while still queued, because a started call() has already posted its own
     * result.
     */
    void postResultIfNotCancelled(Object result) {
        if (!taskInvoked.get()) {
            postResult(result);
        }
    }

    /**
     * Wraps the result in a one-element array that the handler reads back as args[0]. The result
     * is returned unchanged so the future also holds it for getResult.
     */
    Object postResult(Object result) {
        INTERNAL_HANDLER.obtainMessage(MESSAGE_RESULT, new TaskMessage(this, new Object[]{result}))
                .sendToTarget();
        return result;
    }

    /**
     * Runs on the handler's thread. A task cancelled while doInBackground was running still
     * reaches here with its result and goes to onCancelled.
     */
    private void finish(Object result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        status = Status.FINISHED;
    }

    /**
     * A task runs only once: a second call throws for RUNNING or FINISHED. onPreExecute runs on
     * the caller's thread before the work is queued, and params are stored before execute so the
     * worker thread sees them.
     */
    public final BackgroundTask executeOnExecutor(Executor executor, Object... params) {
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                default:
                    break;
            }
        }
        status = Status.RUNNING;
        onPreExecute();
        worker.params = params;
        executor.execute(future);
        return this;
    }

    public final Object getResult() throws InterruptedException, ExecutionException {
        return future.get();
    }

    public final Object getResultWithTimeout(long timeOut, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeOut, unit);
    }

    protected abstract Object doInBackground(Object... params);

    protected void onCancelled(Object result) {
        onCancelCompleted();
    }

    protected void onPostExecute(Object result) {
    }

    protected void onCancelCompleted(){

    }


    protected void onPreExecute() {
    }

    protected void onProgressUpdate(Object... values) {
    }

    /**
     * The flag is set before the future is cancelled, so finish and publishProgress already see
     * it. Returns false if the future had already completed or been cancelled.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    public final BackgroundTask executeDefault(Object... params) {
        return executeOnExecutor(DEFAULT_EXECUTOR, params);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final Status getStatus() {
        return status;
    }

    protected final void publishProgress(Object... values) {
        if (!isCancelled()) {
            INTERNAL_HANDLER.obtainMessage(MESSAGE_PROGRESS, new TaskMessage(this, values))
                    .sendToTarget();
        }
    }


    static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> tasks;
        Runnable active;

        SerialExecutor() {
            tasks = new ArrayDeque<>();
        }

        /**
         * Runs when the first runnable arrives and again as each wrapped runnable finishes. It
         * starts the next one, or leaves active null so the next execute restarts the chain.
         */
        protected synchronized void scheduleNext() {
            if ((active = tasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(active);
            }
        }

        @Override
        public synchronized void execute(Runnable runnable) {
            tasks.offer(new SerialRunnable(this, runnable));
            if (active == null) {
                scheduleNext();
            }
        }
    }

    private static class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            TaskMessage taskMessage = (TaskMessage) msg.obj;
            switch (msg.what) {
                case MESSAGE_RESULT:
                    taskMessage.task.finish(taskMessage.args[0]);
                    break;
                case MESSAGE_PROGRESS:
                    taskMessage.task.onProgressUpdate(taskMessage.args);
                    break;
            }
        }
    }

    public static enum Status {
        PENDING, RUNNING, FINISHED;
    }

    abstract static class WorkerTask implements Callable {
        Object[] params;

        WorkerTask() {
        }
    }

    private static class TaskMessage {
        final BackgroundTask task;
        final Object[] args;

        TaskMessage(BackgroundTask task, Object... args) {
            this.task = task;
            this.args = args;
        }
    }
}
