// Stand-in for Play services' RuntimeExecutionException: wraps a task's failure that getResult
// does not rethrow as is.
package com.google.android.gms.tasks;

public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
