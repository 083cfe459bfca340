package com.google.ads.interactivemedia.v3.impl.util;

import com.google.android.gms.tasks.Task;

import java.util.Map;

/** A source of signals that the {@link SignalAggregator} gathers. */
public interface SignalProvider {
    /** Prepares the provider; a failed task leaves it out of the collection. */
    Task<Void> initialize();

    /** Collects this provider's signals. */
    Task<Map<String, String>> collectSignals();
}
