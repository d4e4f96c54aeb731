// Stand-in for Picasso's Dispatcher: downloads and decodes an image on a
// background thread, keeps it in the memory cache and sets it into its ImageView on the main
// thread. A failed download or an undecodable image leaves the view as it is.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

import app.counter.ui.ImageCacheOrCancelListener;

public class Dispatcher {
    public final PicassoExecutorService service;
    public final Handler mainHandler;
    public final Downloader downloader;
    public final ImageCacheOrCancelListener cache;

    public Dispatcher(Context context, PicassoExecutorService service, Handler mainHandler, Downloader downloader, ImageCacheOrCancelListener cache, Stats stats) {
        this.service = service;
        this.mainHandler = mainHandler;
        this.downloader = downloader;
        this.cache = cache;
    }

    public void submit(Uri uri, ImageView target, boolean noFade) {
        service.execute(() -> {
            Bitmap bitmap;
            try {
                byte[] bytes = downloader.load(uri);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IOException e) {
                Log.w("Picasso", "failed to load " + uri, e);
                bitmap = null;
            }
            if (bitmap == null) {
                return;
            }
            cache.set(uri.toString(), bitmap);
            Bitmap result = bitmap;
            mainHandler.post(() -> RequestCreator.show(target, result, noFade));
        });
    }
}
