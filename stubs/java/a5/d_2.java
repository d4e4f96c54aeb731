// Stand-in for Picasso's RequestTransformer (obfuscated a5.d_2): may change a request's address
// before it is loaded.
package a5;

import android.net.Uri;

public interface d_2 {
    Uri a(Uri uri);
}
