// Stand-in for Firebase Storage's StorageTask: work run once on a background thread, its outcome
// handed to the success queue (b) or the failure queue (c).
package com.google.firebase.storage;

public abstract class StorageTask {
    /** Success listeners (OnSuccessListener). */
    public final ListenerQueue b = new ListenerQueue();
    /** Failure listeners (OnFailureListener). */
    public final ListenerQueue c = new ListenerQueue();
    private int state = 1;

    /** Moves a new task to state (2 = queued); false when it left the new state already. */
    public synchronized boolean k(int state) {
        if (this.state != 1) {
            return false;
        }
        this.state = state;
        return true;
    }

    /** Starts the queued work on a background thread. */
    public void m() {
        Thread thread = new Thread(() -> {
            Object result;
            try {
                result = run();
            } catch (Exception e) {
                c.complete(e);
                return;
            }
            b.complete(result);
        }, getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
    }

    /** The work; its return value goes to the success listeners. */
    abstract Object run() throws Exception;
}
