// Stand-in for the IMA SDK's message to its JavaScript side (not served in a matching version).
package com.google.ads.interactivemedia.v3.impl;

public final class JavaScriptMessage {
    public enum MsgChannel { adsLoader }

    public enum MsgType { nativeInstrumentation }

    public final MsgChannel channel;
    public final MsgType type;
    public final String sid;
    public final Object data;

    public JavaScriptMessage(MsgChannel channel, MsgType type, String sid, Object data) {
        this.channel = channel;
        this.type = type;
        this.sid = sid;
        this.data = data;
    }
}
