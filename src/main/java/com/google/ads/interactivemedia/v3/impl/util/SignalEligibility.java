/*
 * A stateless static check: the testing switch is read first and overrides the device check, and a
 * null testing configuration counts as not disabled.
 */
package com.google.ads.interactivemedia.v3.impl.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.ads.interactivemedia.v3.impl.data.TestingConfiguration;

/** Decides whether the TV platform signals may be collected. */
final class SignalEligibility {
    private SignalEligibility() {}

    /** Only on a TV device, and not when the testing configuration turns the signals off. */
    static boolean isEligible(Context context, TestingConfiguration testingConfiguration) {
        if (testingConfiguration != null && testingConfiguration.disablePlatformSignals) {
            return false;
        }
        // FEATURE_LEANBACK is the system feature that TV devices declare.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }
}
