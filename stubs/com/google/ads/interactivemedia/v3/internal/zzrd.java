// Stand-in for the IMA SDK's listening executor (not served in a matching version): Guava's.
package com.google.ads.interactivemedia.v3.internal;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class zzrd implements Executor {
    private final ListeningExecutorService delegate;

    zzrd(ListeningExecutorService delegate) {
        this.delegate = delegate;
    }

    /** Submits the task and returns its future. */
    public <V> zzrc<V> zza(Callable<V> task) {
        return new Future<>(delegate.submit(task));
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }

    private static final class Future<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V>
            implements zzrc<V> {
        Future(com.google.common.util.concurrent.ListenableFuture<V> delegate) {
            super(delegate);
        }
    }
}
