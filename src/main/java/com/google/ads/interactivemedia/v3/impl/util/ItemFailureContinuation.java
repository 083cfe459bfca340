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
        List list = (List) task.getResult();
        List arrayList = new ArrayList(list.size());
        for (Object next : list) {
            arrayList.add(((SignalProvider) next).initialize().addOnFailureListener(
                    new ItemFailureListener(aggregator, (SignalProvider) next)));
        }
        return arrayList;
    }
}
