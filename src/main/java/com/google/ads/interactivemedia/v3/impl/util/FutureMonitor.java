/*
 * Logs the outcome of a finished future. run waits on the future and, if it failed, reports the
 * error under the component and method fixed at construction. Run after the future has completed,
 * get returns at once; run earlier, it blocks the calling thread until completion.
 */
package com.google.ads.interactivemedia.v3.impl.util;

import com.google.ads.interactivemedia.v3.impl.data.InstrumentationData;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/** Runs when a monitored future is done and logs its failure, if any, through Instrumentation. */
final class FutureMonitor implements Runnable {
    private final Instrumentation instrumentation;
    private final ListenableFuture<?> future;
    private final InstrumentationData.Component component;
    private final InstrumentationData.Method method;

    FutureMonitor(Instrumentation instrumentation, ListenableFuture<?> future,
            InstrumentationData.Component component, InstrumentationData.Method method) {
        this.instrumentation = instrumentation;
        this.future = future;
        this.component = component;
        this.method = method;
    }

    @Override
    public void run() {
        try {
            // Only a thrown exception matters here; a successful value is discarded.
            future.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // The cause is logged when it is an Exception, so the log shows the real error and not
            // the wrapper; an Error or null cause falls back to the ExecutionException itself.
            instrumentation.logException(component, method,
                    cause instanceof Exception ? (Exception) cause : e);
        } catch (InterruptedException | RuntimeException e) {
            // A cancelled future throws CancellationException, which is a RuntimeException, so
            // cancellation is logged too.
            instrumentation.logException(component, method, e);
        }
    }
}
