// Stand-in for the IMA SDK's ad error event (not served in a matching version).
package com.google.ads.interactivemedia.v3.api;

/**
 * Declares no methods, unlike the IMA SDK's AdErrorEvent, which gives its AdError through
 * getError.
 */
public interface AdErrorEvent {
}
