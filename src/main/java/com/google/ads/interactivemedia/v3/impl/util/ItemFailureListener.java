/*
 * Remembers which provider a failure listener belongs to. When that provider's initialization task
 * fails, the aggregator's handleInitializeFailure receives both the provider and the exception.
 */
package com.google.ads.interactivemedia.v3.impl.util;

import com.google.android.gms.tasks.OnFailureListener;

/** Listener for failures of a provider's initialization. */
public final class ItemFailureListener implements OnFailureListener {
    public final SignalAggregator aggregator;
    public final SignalProvider provider;

    public ItemFailureListener(SignalAggregator signalAggregator, SignalProvider signalProvider) {
        this.aggregator = signalAggregator;
        this.provider = signalProvider;
    }

    @Override
    public final void onFailure(Exception exception) {
        this.aggregator.handleInitializeFailure(this.provider, exception);
    }
}
