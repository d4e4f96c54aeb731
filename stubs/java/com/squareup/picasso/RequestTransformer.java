// Stand-in for Picasso's RequestTransformer: may change a request's address before it is loaded;
// IDENTITY leaves every request as it is.
package com.squareup.picasso;

import android.net.Uri;

public interface RequestTransformer {
    RequestTransformer IDENTITY = uri -> uri;

    Uri transformRequest(Uri uri);
}
