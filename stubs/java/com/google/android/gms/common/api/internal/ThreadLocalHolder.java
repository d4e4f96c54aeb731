// Stand-in for Play services' thread-local holder: each thread gets its own
// value; mode 3 holds a java.util.Random.
package com.google.android.gms.common.api.internal;

import java.util.Random;

public final class ThreadLocalHolder extends ThreadLocal<Object> {
    public final int mode;

    public ThreadLocalHolder(int mode) {
        this.mode = mode;
    }

    @Override
    protected Object initialValue() {
        switch (mode) {
            case 3:
                return new Random();
            default:
                return null;
        }
    }
}
