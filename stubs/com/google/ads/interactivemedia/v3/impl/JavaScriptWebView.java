// Stand-in for the IMA SDK's web view (not served in a matching version): only its sender type.
package com.google.ads.interactivemedia.v3.impl;

public final class JavaScriptWebView {
    /** Sends messages to the JavaScript side. */
    public interface JavaScriptMsgSender {
        void sendJavaScriptMsg(JavaScriptMessage msg);
    }
}
