/*
 * Hands the finished task and the stored aggregator to the static SignalAggregator.processResults
 * and returns whatever it produces as the continuation's result.
 */
package com.google.ads.interactivemedia.v3.impl.util;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ResultProcessContinuation implements Continuation {
    public final SignalAggregator aggregator;

    public ResultProcessContinuation(SignalAggregator signalAggregator) {
        this.aggregator = signalAggregator;
    }

    @Override
    public final Object then(Task task) {
        return SignalAggregator.processResults(this.aggregator, task);
    }
}
