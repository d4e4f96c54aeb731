// Stand-in for Picasso's RequestCreator: one image request, put into an
// ImageView from the memory cache at once or after its download.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public class RequestCreator {
    public final Picasso picasso;
    public final Uri uri;
    /** noFade: the image appears at once instead of fading in. */
    public boolean noFade;

    public RequestCreator(Picasso picasso, Uri uri) {
        this.picasso = picasso;
        this.uri = uri;
    }

    /** into(target), on the main thread. A request with no address clears the view. */
    public void into(ImageView target) {
        if (uri == null) {
            target.setImageDrawable(null);
            return;
        }
        Uri address = picasso.transformer.transformRequest(uri);
        Bitmap cached = picasso.cache.get(address.toString());
        if (cached != null) {
            show(target, cached, true);
            return;
        }
        target.setImageDrawable(null);
        picasso.dispatcher.submit(address, target, noFade);
    }

    static void show(ImageView target, Bitmap bitmap, boolean noFade) {
        target.setImageBitmap(bitmap);
        if (!noFade) {
            target.setAlpha(0f);
            target.animate().alpha(1f).setDuration(200);
        }
    }
}
