// Stand-in for Picasso's Dispatcher (obfuscated o8.i_2): downloads and decodes an image on a
// background thread, keeps it in the memory cache and sets it into its ImageView on the main
// thread. A failed download or an undecodable image leaves the view as it is.
package o8;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

import b1.c_2;

public class i_2 {
    public final y_2 service;
    public final Handler mainHandler;
    public final c_2 downloader;
    public final v6.c_2 cache;

    public i_2(Context context, y_2 service, Handler mainHandler, c_2 downloader, v6.c_2 cache, d0_2 stats) {
        this.service = service;
        this.mainHandler = mainHandler;
        this.downloader = downloader;
        this.cache = cache;
    }

    public void submit(Uri uri, ImageView target, boolean noFade) {
        service.execute(() -> {
            Bitmap bitmap;
            try {
                byte[] bytes = downloader.a(uri);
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
            mainHandler.post(() -> b0_2.show(target, result, noFade));
        });
    }
}
