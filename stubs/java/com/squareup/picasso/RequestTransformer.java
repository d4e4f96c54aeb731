// Stand-in for Picasso's RequestTransformer: may change a request's address
// before it is loaded.
package com.squareup.picasso;

import android.net.Uri;

public interface RequestTransformer {
    Uri transformRequest(Uri uri);
}
