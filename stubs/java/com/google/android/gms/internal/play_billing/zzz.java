// Stand-in for Play Billing's first-element helper (obfuscated play_billing.zzz).
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzz {
    /** The first item, or fallback when there is none. */
    public static Object zza(Iterable<?> items, Object fallback) {
        Iterator<?> iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : fallback;
    }
}
