// Stand-in for Picasso: the shared image loader that requests are made on.
package com.squareup.picasso;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.counter.ui.ImageCacheOrCancelListener;

public class Picasso {
    /** The main thread's handler. */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** The shared instance, built on first use. */
    public static volatile Picasso singleton;

    public final Dispatcher dispatcher;
    public final ImageCacheOrCancelListener cache;
    public final RequestTransformer transformer;

    public Picasso(Context context, Dispatcher dispatcher, ImageCacheOrCancelListener cache, RequestTransformer transformer, Stats stats) {
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.transformer = transformer;
    }
}
