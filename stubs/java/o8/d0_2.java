// Stand-in for Picasso's Stats (obfuscated o8.d0_2): counts memory-cache hits and misses.
package o8;

import java.util.concurrent.atomic.AtomicInteger;

import v6.c_2;

public class d0_2 {
    public final c_2 cache;
    public final AtomicInteger hits = new AtomicInteger();
    public final AtomicInteger misses = new AtomicInteger();

    public d0_2(c_2 cache) {
        this.cache = cache;
    }
}
