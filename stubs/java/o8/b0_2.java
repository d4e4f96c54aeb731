// Stand-in for Picasso's RequestCreator (obfuscated o8.b0_2): one image request, put into an
// ImageView from the memory cache at once or after its download.
package o8;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public class b0_2 {
    public final v_2 picasso;
    public final Uri uri;
    /** noFade: the image appears at once instead of fading in. */
    public boolean c;

    public b0_2(v_2 picasso, Uri uri) {
        this.picasso = picasso;
        this.uri = uri;
    }

    /** into(target), on the main thread. A request with no address clears the view. */
    public void a(ImageView target) {
        if (uri == null) {
            target.setImageDrawable(null);
            return;
        }
        Uri address = picasso.transformer.a(uri);
        Bitmap cached = picasso.cache.get(address.toString());
        if (cached != null) {
            show(target, cached, true);
            return;
        }
        target.setImageDrawable(null);
        picasso.dispatcher.submit(address, target, c);
    }

    static void show(ImageView target, Bitmap bitmap, boolean noFade) {
        target.setImageBitmap(bitmap);
        if (!noFade) {
            target.setAlpha(0f);
            target.animate().alpha(1f).setDuration(200);
        }
    }
}
