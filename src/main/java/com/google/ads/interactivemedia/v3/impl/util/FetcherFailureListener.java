/*
 * Sends a failed fetch task's exception back to its PlatformSignalFetcher, whose handleFailure
 * logs it and then fails the fetcher's result task.
 */
package com.google.ads.interactivemedia.v3.impl.util;

import com.google.android.gms.tasks.OnFailureListener;

public final class FetcherFailureListener implements OnFailureListener {
    public final PlatformSignalFetcher fetcher;

    public FetcherFailureListener(PlatformSignalFetcher platformSignalFetcher) {
        this.fetcher = platformSignalFetcher;
    }

    @Override
    public final void onFailure(Exception exception) {
        this.fetcher.handleFailure(exception);
    }
}
