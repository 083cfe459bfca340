// Stand-in for the IMA SDK's futures helper (not served in a matching version): Guava's.
package com.google.ads.interactivemedia.v3.internal;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.util.concurrent.Executor;

public final class zzqp {
    private zzqp() {}

    /** Calls the callback on the executor with the future's result or failure. */
    public static <V> void zzd(zzrc<V> future, FutureCallback<? super V> callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }
}
