/*
 * Runs a fixed chain of task continuations on the given executor. The provider list becomes one
 * initialization task per provider, whenAllComplete waits for all of them, the successful
 * providers are kept in order, their collection tasks are awaited the same way, and the finished
 * collections are merged. Failures are reported to the instrumentation through the handle methods.
 */
package com.google.ads.interactivemedia.v3.impl.util;

import com.google.ads.interactivemedia.v3.impl.data.InstrumentationData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Gathers the signals of several providers into one map. Every provider is initialized, those
 * that initialized collect their signals, and the successful results are merged. A provider that
 * fails to initialize or to collect is logged and left out rather than failing the whole.
 */
public final class SignalAggregator {
    private final Instrumentation instrumentation;
    private final List<SignalProvider> providers;
    private final Executor executor;

    public SignalAggregator(
            Instrumentation instrumentation, List<SignalProvider> providers, Executor executor) {
        this.instrumentation = instrumentation;
        this.providers = providers;
        this.executor = executor;
    }

    /** Returns a task for the merged signals of all the providers that succeeded. */
    @SuppressWarnings("unchecked")
    public Task<Map<String, String>> collectSignals() {
        // whenAllComplete finishes once every input task has finished, even if some failed, so one
        // provider's failure is skipped instead of ending the chain. Every continuation runs on
        // the executor.
        Task<Map<String, String>> result =
                Tasks.forResult(providers)
                        .continueWith(executor, new ItemFailureContinuation(this))
                        .continueWithTask(executor, task -> Tasks.whenAllComplete((List<Task<?>>) task.getResult()))
                        .continueWith(executor, task -> initializedProviders((List<Task<?>>) task.getResult()))
                        .continueWith(executor, new ItemTaskContinuation(this))
                        .continueWithTask(executor, task -> Tasks.whenAllComplete((List<Task<?>>) task.getResult()))
                        .continueWith(executor, new ResultProcessContinuation(this));
        // Only a failure of the chain itself, such as an exception thrown inside a continuation,
        // reaches this listener; the returned task still fails for the caller.
        result.addOnFailureListener(executor, new AggregatorFailureListener(this));
        return result;
    }

    /** The providers whose initialization succeeded, in order. */
    private List<SignalProvider> initializedProviders(List<Task<?>> initializations) {
        List<SignalProvider> initialized = new ArrayList<>();
        // Index i of the initialization list must match index i of providers, so the first
        // continuation has to yield one task per provider, in provider order; whenAllComplete
        // keeps that order.
        for (int i = 0; i < initializations.size(); i++) {
            if (initializations.get(i).isSuccessful()) {
                initialized.add(providers.get(i));
            }
        }
        return initialized;
    }

    /** Merges the results of the collections that succeeded. */
    @SuppressWarnings("unchecked")
    static Map<String, String> processResults(SignalAggregator aggregator, Task task) {
        Map<String, String> signals = new HashMap<>();
        for (Task<?> collection : (List<Task<?>>) task.getResult()) {
            // A failed collection or a null map is skipped. Maps are merged in provider order, so
            // on a duplicate key the later provider wins: {a=1} then {a=2} gives {a=2}.
            if (collection.isSuccessful() && collection.getResult() != null) {
                signals.putAll((Map<String, String>) collection.getResult());
            }
        }
        return signals;
    }

    void handleInitializeFailure(SignalProvider provider, Exception e) {
        instrumentation.logException(InstrumentationData.Component.SIGNAL_AGGREGATOR,
                InstrumentationData.Method.INITIALIZE_PROVIDER, e);
    }

    void handleCollectFailure(SignalProvider provider, Exception e) {
        instrumentation.logException(InstrumentationData.Component.SIGNAL_AGGREGATOR,
                InstrumentationData.Method.COLLECT_SIGNALS, e);
    }

    void handleFailure(Exception e) {
        instrumentation.logException(InstrumentationData.Component.SIGNAL_AGGREGATOR,
                InstrumentationData.Method.AGGREGATE_SIGNALS, e);
    }
}
