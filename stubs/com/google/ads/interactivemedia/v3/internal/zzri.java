// Stand-in for the IMA SDK's executor helper (not served in a matching version): Guava's.
package com.google.ads.interactivemedia.v3.internal;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutorService;

public final class zzri {
    private zzri() {}

    /** A listening executor that runs on the given one. */
    public static zzrd zza(ExecutorService executorService) {
        return new zzrd(MoreExecutors.listeningDecorator(executorService));
    }
}
