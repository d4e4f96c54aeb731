// Stand-in for Picasso's RequestTransformer holder: the IDENTITY
// transformer, which leaves every request as it is.
package com.squareup.picasso;

public final class RequestTransformers {
    public static final RequestTransformer IDENTITY = uri -> uri;
}
