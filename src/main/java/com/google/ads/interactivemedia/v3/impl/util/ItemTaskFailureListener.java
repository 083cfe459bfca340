/*
 * Reports a failed signal collection to the aggregator's handleCollectFailure, together with the
 * provider this listener was created for, so the failure can be tied to that provider.
 */
package com.google.ads.interactivemedia.v3.impl.util;

import com.google.android.gms.tasks.OnFailureListener;

public final class ItemTaskFailureListener implements OnFailureListener {
    public final SignalAggregator aggregator;
    public final SignalProvider provider;

    public ItemTaskFailureListener(SignalAggregator signalAggregator, SignalProvider signalProvider) {
        this.aggregator = signalAggregator;
        this.provider = signalProvider;
    }

    @Override
    public final void onFailure(Exception exception) {
        this.aggregator.handleCollectFailure(this.provider, exception);
    }
}
