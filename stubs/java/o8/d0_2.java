// Stand-in for Picasso's Stats (obfuscated o8.d0_2): Picasso's loader statistics over its memory
// cache; nothing reads them here, so none are kept.
package o8;

import v6.c_2;

public class d0_2 {

    public d0_2(c_2 cache) {
    }
}
