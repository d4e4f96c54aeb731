// Stand-in for Picasso (obfuscated o8.v_2): the shared image loader that requests are made on.
package o8;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import a5.d_2;

import v6.c_2;

public class v_2 {
    /** The main thread's handler. */
    public static final Handler l = new Handler(Looper.getMainLooper());
    /** The shared instance, built on first use. */
    public static volatile v_2 m;

    public final i_2 dispatcher;
    public final c_2 cache;
    public final d_2 transformer;

    public v_2(Context context, i_2 dispatcher, c_2 cache, d_2 transformer, d0_2 stats) {
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.transformer = transformer;
    }
}
