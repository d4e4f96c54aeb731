// Stand-in for Picasso's Stats: Picasso's loader statistics over its memory
// cache; nothing reads them here, so none are kept.
package com.squareup.picasso;

import app.counter.ui.ImageCacheOrCancelListener;

public class Stats {

    public Stats(ImageCacheOrCancelListener cache) {
    }
}
