/*
 * Wraps one image request as a Callable so an executor can run it: call hands the stored url and
 * size to ImageLoader.downloadAndScale and returns its bitmap, or null when decoding fails.
 */
package com.google.ads.interactivemedia.v3.impl.util;

import com.google.ads.interactivemedia.v3.impl.data.ImageSize;

import java.util.concurrent.Callable;

/** A task executed to load images. */
public final class ImageLoadCallable implements Callable {
    public final ImageLoader imageLoader;
    public final String url;
    public final ImageSize size;

    public ImageLoadCallable(ImageLoader imageLoader, String url, ImageSize size) {
        this.imageLoader = imageLoader;
        this.url = url;
        this.size = size;
    }

    @Override
    public final Object call() throws Exception {
        return this.imageLoader.downloadAndScale(this.url, this.size);
    }
}
