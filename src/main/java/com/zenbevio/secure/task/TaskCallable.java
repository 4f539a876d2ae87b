/*
 * Runs the owner's doInBackground with its stored params, marking the task invoked first so
 * TaskFuture.done() does not post a second result.
 */
package com.zenbevio.secure.task;

class TaskCallable extends BackgroundTask.WorkerTask {
    final BackgroundTask owner;

    TaskCallable(BackgroundTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call() throws Exception {
        owner.taskInvoked.set(true);
        return owner.postResult(owner.doInBackground(params));
    }
}
