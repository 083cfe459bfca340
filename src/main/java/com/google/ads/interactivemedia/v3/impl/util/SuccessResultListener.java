/*
 * Completes the stored TaskCompletionSource with the successful value cast to a Map, so the holder
 * of its task sees the collected signals. PlatformSignalFetcher uses it for its timed collection.
 */
package com.google.ads.interactivemedia.v3.impl.util;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

/** Passes collected platform signals on to a task. */
public final class SuccessResultListener implements OnSuccessListener {
    public final TaskCompletionSource resultSource;

    public SuccessResultListener(TaskCompletionSource taskCompletionSource) {
        this.resultSource = taskCompletionSource;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.resultSource.setResult((Map) obj);
    }
}
