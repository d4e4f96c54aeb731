// Stand-in for Play Billing's immutable list (obfuscated play_billing.zzu).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public final class zzu extends AbstractList<Object> {
    private final Object[] items;

    private zzu(Object[] items) {
        this.items = items;
    }

    /** A copy of the collection. */
    public static zzu zzj(Collection<?> items) {
        return new zzu(items.toArray());
    }

    /** The empty list. */
    public static zzu zzk() {
        return new zzu(new Object[0]);
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
