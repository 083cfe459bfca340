// Stand-in for SafeDK's network bridge (not served): a pass-through to the connection's stream.
package com.safedk.android.internal.partials;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public final class InteractiveMediaAdsNetworkBridge {
    private InteractiveMediaAdsNetworkBridge() {}

    public static InputStream urlConnectionGetInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}
