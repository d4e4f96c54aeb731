// Stand-in for Play services' Task: the result or exception of some work, delivered to listeners
// on the main thread; listeners added after completion are told too.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final ArrayList<Object> listeners = new ArrayList<Object>();

    Task() {
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        add(listener);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        add(listener);
        return this;
    }

    /**
     * The result; a failure of class type is rethrown as is, any other failure (or no result yet)
     * is thrown as RuntimeExecutionException / IllegalStateException.
     */
    public synchronized <X extends Throwable> T getResult(Class<X> type) throws X {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            if (type.isInstance(exception)) {
                throw type.cast(exception);
            }
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    synchronized void complete(T result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
        for (Object listener : listeners) {
            deliver(listener);
        }
        listeners.clear();
    }

    private synchronized void add(Object listener) {
        if (complete) {
            deliver(listener);
        } else {
            listeners.add(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(final Object listener) {
        final T result = this.result;
        final Exception exception = this.exception;
        if (exception == null && listener instanceof OnSuccessListener) {
            new Handler(Looper.getMainLooper()).post(() -> ((OnSuccessListener<T>) listener).onSuccess(result));
        } else if (exception != null && listener instanceof OnFailureListener) {
            new Handler(Looper.getMainLooper()).post(() -> ((OnFailureListener) listener).onFailure(exception));
        }
    }
}
