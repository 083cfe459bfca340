// Stand-in for the IMA SDK's testing configuration (not served in a matching version).
package com.google.ads.interactivemedia.v3.impl.data;

public final class TestingConfiguration {
    public final boolean disablePlatformSignals;

    public TestingConfiguration(boolean disablePlatformSignals) {
        this.disablePlatformSignals = disablePlatformSignals;
    }
}
