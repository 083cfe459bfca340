/*
 * Forwards any failure reported to this Tasks listener straight to the stored SignalAggregator's
 * handleFailure, and adds no logic of its own.
 */
package com.google.ads.interactivemedia.v3.impl.util;

import com.google.android.gms.tasks.OnFailureListener;

public final class AggregatorFailureListener implements OnFailureListener {
    public final SignalAggregator signalAggregator;

    public AggregatorFailureListener(SignalAggregator signalAggregator) {
        this.signalAggregator = signalAggregator;
    }

    @Override
    public final void onFailure(Exception e) {
        this.signalAggregator.handleFailure(e);
    }
}
