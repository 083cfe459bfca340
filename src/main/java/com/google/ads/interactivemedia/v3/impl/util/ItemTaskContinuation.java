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
        List list = (List) task.getResult();
        List arrayList = new ArrayList(list.size());
        for (Object next : list) {
            Task collectTask = ((SignalProvider) next).collectSignals();
            collectTask.addOnFailureListener(new ItemTaskFailureListener(aggregator, (SignalProvider) next));
            arrayList.add(collectTask);
        }
        return arrayList;
    }
}
