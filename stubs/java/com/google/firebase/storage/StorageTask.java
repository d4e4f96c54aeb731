// Stand-in for Firebase Storage's StorageTask: work run once on a background thread, its outcome
// handed to the success queue or the failure queue.
package com.google.firebase.storage;

public abstract class StorageTask {
    /** Success listeners (OnSuccessListener). */
    public final ListenerQueue successManager = new ListenerQueue();
    /** Failure listeners (OnFailureListener). */
    public final ListenerQueue failureManager = new ListenerQueue();
    private int state = 1;

    /** Moves a new task to state (2 = queued); false when it left the new state already. */
    public synchronized boolean tryChangeState(int state) {
        if (this.state != 1) {
            return false;
        }
        this.state = state;
        return true;
    }

    /** Starts the queued work on a background thread. */
    public void schedule() {
        Thread thread = new Thread(() -> {
            Object result;
            try {
                result = run();
            } catch (Exception e) {
                failureManager.complete(e);
                return;
            }
            successManager.complete(result);
        }, getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
    }

    /** The work; its return value goes to the success listeners. */
    abstract Object run() throws Exception;
}
