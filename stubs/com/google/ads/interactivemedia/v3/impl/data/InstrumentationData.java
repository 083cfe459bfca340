// Stand-in for the IMA SDK's instrumentation record (not served in a matching version).
package com.google.ads.interactivemedia.v3.impl.data;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

public final class InstrumentationData {
    public enum Component { PLATFORM_SIGNAL_COLLECTOR, SIGNAL_AGGREGATOR }

    public enum Method { PLATFORM_COLLECT_SIGNALS, INITIALIZE_PROVIDER, COLLECT_SIGNALS, AGGREGATE_SIGNALS }

    public final long timestamp;
    public final Component component;
    public final Method method;
    public final Exception exception;
    public final AdErrorEvent adErrorEvent;

    private InstrumentationData(long timestamp, Component component, Method method,
            Exception exception, AdErrorEvent adErrorEvent) {
        this.timestamp = timestamp;
        this.component = component;
        this.method = method;
        this.exception = exception;
        this.adErrorEvent = adErrorEvent;
    }

    public static InstrumentationData create(long timestamp, AdErrorEvent adErrorEvent) {
        return new InstrumentationData(timestamp, null, null, null, adErrorEvent);
    }

    public static InstrumentationData create(long timestamp, Component component, Method method) {
        return new InstrumentationData(timestamp, component, method, null, null);
    }

    public static InstrumentationData create(long timestamp, Component component, Method method, Exception e) {
        return new InstrumentationData(timestamp, component, method, e, null);
    }
}
