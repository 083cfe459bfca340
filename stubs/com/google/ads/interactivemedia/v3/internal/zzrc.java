// Stand-in for the IMA SDK's listenable future (not served in a matching version): Guava's.
package com.google.ads.interactivemedia.v3.internal;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public interface zzrc<V> extends ListenableFuture<V> {
    /** Runs the listener on the executor once the future is done. */
    default void zzm(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}
