/*
 * Maps a finished task's list of signal providers to a list of their collectSignals tasks in the
 * same order. Each task is watched by an ItemTaskFailureListener that reports the failing provider
 * to the aggregator.
 */
package com.google.ads.interactivemedia.v3.impl.util;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public final class ItemTaskContinuation implements Continuation {
    public final SignalAggregator aggregator;

    public ItemTaskContinuation(SignalAggregator signalAggregator) {
        this.aggregator = signalAggregator;
    }

    @Override
    public final Object then(Task task) {
        List providers = (List) task.getResult();
        List collections = new ArrayList(providers.size());
        for (Object provider : providers) {
            Task collectTask = ((SignalProvider) provider).collectSignals();
            // The listener only observes, so a failing task is still returned in the list.
            collectTask.addOnFailureListener(new ItemTaskFailureListener(aggregator, (SignalProvider) provider));
            collections.add(collectTask);
        }
        return collections;
    }
}
