// Stand-in for Firebase Storage's listener queue (TaskListenerImpl): listeners told once the task
// ends that way, on the executor given or else on the main thread; listeners added later are told
// at once.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ListenerQueue {
    private final ArrayList<Object[]> listeners = new ArrayList<Object[]>();
    private boolean complete;
    private Object outcome;

    /** Adds listener; the activity is not tracked here. */
    public synchronized void addListener(Activity activity, Executor executor, Object listener) {
        if (complete) {
            deliver(executor, listener);
        } else {
            listeners.add(new Object[] {executor, listener});
        }
    }

    synchronized void complete(Object outcome) {
        this.complete = true;
        this.outcome = outcome;
        for (Object[] entry : listeners) {
            deliver((Executor) entry[0], entry[1]);
        }
        listeners.clear();
    }

    @SuppressWarnings("unchecked")
    private void deliver(Executor executor, final Object listener) {
        final Object outcome = this.outcome;
        Runnable call = () -> {
            if (listener instanceof OnSuccessListener) {
                ((OnSuccessListener<Object>) listener).onSuccess(outcome);
            } else {
                ((OnFailureListener) listener).onFailure((Exception) outcome);
            }
        };
        if (executor != null) {
            executor.execute(call);
        } else {
            new Handler(Looper.getMainLooper()).post(call);
        }
    }
}
