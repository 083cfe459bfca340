/*
 * Collects platform signals once and exposes the outcome through the task returned by getTask. The
 * constructor decides whether a collector exists. startCollection then either completes the task
 * with null at once or runs the collector under a timeout. On success, SuccessResultListener
 * passes the signal map on. A failure or timeout reaches handleFailure through
 * FetcherFailureListener, which logs it and fails the task.
 */
package com.google.ads.interactivemedia.v3.impl.util;

import android.content.Context;
import android.os.Build;

import com.google.ads.interactivemedia.pal.PlatformSignalCollector;
import com.google.ads.interactivemedia.v3.impl.data.InstrumentationData;
import com.google.ads.interactivemedia.v3.impl.data.TestingConfiguration;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.tv.ads.SignalCollector;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** Fetches platform signals from the device. */
public final class PlatformSignalFetcher {
    private final Context context;
    private final ExecutorService executor;
    private final Instrumentation instrumentation;
    private final PlatformSignalCollector signalCollector;
    /**
     * Backs the task returned by getTask. A TaskCompletionSource can be completed only once, so
     * startCollection should run a single time.
     */
    private final TaskCompletionSource resultSource;

    public PlatformSignalFetcher(
            Context context,
            ExecutorService executor,
            Instrumentation instrumentation,
            TestingConfiguration testingConfiguration) {
        // A signal collector is only created on API 26 and above when the eligibility check
        // passes; otherwise it stays null.
        PlatformSignalCollector collector = null;
        if (Build.VERSION.SDK_INT >= 26 && SignalEligibility.isEligible(context, testingConfiguration)) {
            collector = new SignalCollector();
        }
        this.context = context;
        this.executor = executor;
        this.instrumentation = instrumentation;
        this.signalCollector = collector;
        this.resultSource = new TaskCompletionSource();
    }

    public final Task getTask() {
        return resultSource.getTask();
    }

    public final void startCollection(Integer timeoutMs) {
        // With no collector or no timeout there is nothing to wait for, so the task succeeds with
        // a null result instead of staying pending.
        if (signalCollector == null || timeoutMs == null) {
            resultSource.setResult(null);
            return;
        }
        Task signalsTask = signalCollector.collectSignals(context, executor);
        // If collection takes longer than timeoutMs, for example 500 ms, the wrapped task fails
        // with a TimeoutException and follows the failure path.
        Task withTimeout = Tasks.withTimeout(signalsTask, timeoutMs, TimeUnit.MILLISECONDS);
        withTimeout.addOnSuccessListener(new SuccessResultListener(resultSource));
        withTimeout.addOnFailureListener(new FetcherFailureListener(this));
    }

    final void handleFailure(Exception exception) {
        instrumentation.logException(InstrumentationData.Component.PLATFORM_SIGNAL_COLLECTOR,
                InstrumentationData.Method.PLATFORM_COLLECT_SIGNALS, exception);
        resultSource.setException(exception);
    }
}
