package com.google.ads.interactivemedia.v3.impl.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.ads.interactivemedia.v3.impl.data.ImageSize;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.safedk.android.internal.partials.InteractiveMediaAdsNetworkBridge;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/** An image loader using URL with support for resizing bitmaps. */
public class ImageLoader {
    private final ListeningExecutorService executor;
    private final float scale;

    /**
     * Creates a {@link ImageLoader}.
     *
     * @param executorService used for downloading images
     * @param scale used for resizing images
     */
    public ImageLoader(ExecutorService executorService, float scale) {
        this.scale = scale;
        this.executor = MoreExecutors.listeningDecorator(executorService);
    }

    /** Downloads an image from the given URL. */
    public Bitmap downloadBitmap(String url) throws IOException {
        // A malformed url throws MalformedURLException, which is an IOException.
        URL imageUrl = new URL(url);
        try (InputStream stream =
                InteractiveMediaAdsNetworkBridge.urlConnectionGetInputStream(imageUrl.openConnection())) {
            return BitmapFactory.decodeStream(stream);
        }
    }

    /**
     * This will download and try to resize the downloaded image.
     *
     * @param url The url to download.
     * @param imageSize The size of the image to match.
     * @return a {@link Task} for the downloaded {@link Bitmap}.
     */
    public Task<Bitmap> load(String url, ImageSize imageSize) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // The download runs on the executor. Its outcome reaches the completion source through
        // ImageLoadCallback, so the returned task finishes only after that callback runs.
        ListenableFuture listenableFuture = executor.submit(new ImageLoadCallable(this, url, imageSize));
        ImageLoadCallback taskExecutionListener = new ImageLoadCallback(this, taskCompletionSource, url);
        Futures.addCallback(listenableFuture, taskExecutionListener, executor);
        return taskCompletionSource.getTask();
    }

    /**
     * Scaling applies only when the decoded bitmap is exactly the expected size; any other size
     * comes back unchanged. Returns null when the stream cannot be decoded as an image.
     */
    final Bitmap downloadAndScale(String url, ImageSize size)
            throws Exception {
        // Download the bitmap.
        Bitmap bitmap = downloadBitmap(url);
        if (bitmap == null) {
            return null;
        }
        // Only images that match the expected size are scaled.
        if (size.width != bitmap.getWidth() || size.height != bitmap.getHeight()) {
            return bitmap;
        }
        // Do not resize if the scale is fairly close to 1.
        if (Math.abs(1.0 - scale) <= 0.1) {
            return bitmap;
        }
        // The int cast truncates. A scale of 1.5 on a 101x50 bitmap gives 151x75.
        int w = (int) (scale * bitmap.getWidth());
        int h = (int) (scale * bitmap.getHeight());
        return Bitmap.createScaledBitmap(
                bitmap, w, h, true);
    }
}
