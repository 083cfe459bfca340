/*
 * Bridges a future callback to a Tasks TaskCompletionSource, so whoever waits on the task receives
 * the loaded bitmap or the failure.
 */
package com.google.ads.interactivemedia.v3.impl.util;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.FutureCallback;

/** Completes an image load's task with the bitmap or the failure. */
final class ImageLoadCallback implements FutureCallback<Bitmap> {
    private final ImageLoader imageLoader;
    private final TaskCompletionSource<Bitmap> taskCompletionSource;
    private final String url;

    ImageLoadCallback(ImageLoader imageLoader, TaskCompletionSource<Bitmap> taskCompletionSource, String url) {
        this.imageLoader = imageLoader;
        this.taskCompletionSource = taskCompletionSource;
        this.url = url;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // setResult throws if the task is already complete, so each outcome may be delivered only
        // once.
        taskCompletionSource.setResult(bitmap);
    }

    @Override
    public void onFailure(Throwable t) {
        // A task can only fail with an Exception, so any other Throwable, such as an Error, is
        // wrapped in one that names the url and keeps the original as its cause.
        taskCompletionSource.setException(
                t instanceof Exception ? (Exception) t : new Exception("Loading " + url + " failed", t));
    }
}
