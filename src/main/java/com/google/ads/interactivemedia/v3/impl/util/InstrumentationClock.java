package com.google.ads.interactivemedia.v3.impl.util;

/** The clock that an {@link Instrumentation} keeps; its messages take their time when logged. */
final class InstrumentationClock {
}
