/*
 * Turns a finished task that holds a list of signal providers into a list of their initialization
 * tasks. Each task gets an ItemFailureListener that reports that provider's failure to the
 * aggregator.
 */
package com.google.ads.interactivemedia.v3.impl.util;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/** Starts each provider's initialization and watches it for failures. */
public final class ItemFailureContinuation implements Continuation {
    public final SignalAggregator aggregator;

    public ItemFailureContinuation(SignalAggregator signalAggregator) {
        this.aggregator = signalAggregator;
    }

    @Override
    public final Object then(Task task) {
        List providers = (List) task.getResult();
        List initializations = new ArrayList(providers.size());
        for (Object provider : providers) {
            // The output keeps the input order, with one task per provider, and the listener is
            // attached before the task is added.
            initializations.add(((SignalProvider) provider).initialize().addOnFailureListener(
                    new ItemFailureListener(aggregator, (SignalProvider) provider)));
        }
        return initializations;
    }
}
