package com.google.ads.interactivemedia.v3.impl.util;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage;
import com.google.ads.interactivemedia.v3.impl.JavaScriptWebView;
import com.google.ads.interactivemedia.v3.impl.data.InstrumentationData;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Logs events for instrumentation purposes. */
public class Instrumentation {
    // A stateful implementation where JavaScript messages are queued until instrumentation is
    // enabled. A circuit breaker trips if too many messages are queued, after which messages are
    // dropped.
    private static final int STATE_LOADING = 1;
    private static final int STATE_ACTIVE = 2;
    private static final int STATE_CIRCUIT_BREAKER_TRIPPED = 3;

    private final InstrumentationClock clock;
    private final Queue<JavaScriptMessage> pendingMessages = new ConcurrentLinkedQueue<>();
    private final JavaScriptWebView.JavaScriptMsgSender msgSender;
    private int state = STATE_LOADING;

    /**
     * Constructs an {@code Instrumentation} object, which can be enabled by calling {@link
     * #setEnabled}. Messages will not be sent to the {@link JavaScriptWebView.JavaScriptMsgSender}
     * until instrumentation is enabled.
     */
    public Instrumentation(JavaScriptWebView.JavaScriptMsgSender msgSender) {
        this.clock = new InstrumentationClock();
        this.msgSender = msgSender;
    }

    /**
     * While loading, at most three messages are queued. The fourth call trips the breaker and that
     * message is dropped, along with every later one, until setEnabled(true). The tripped state
     * keeps what was already queued, so a later enable still sends those three.
     */
    private void sendOrQueue(InstrumentationData data) {
        JavaScriptMessage msg =
                new JavaScriptMessage(
                        JavaScriptMessage.MsgChannel.adsLoader,
                        JavaScriptMessage.MsgType.nativeInstrumentation,
                        "*",
                        data);

        switch (state) {
            case STATE_LOADING:
                if (pendingMessages.size() > 2) {
                    state = STATE_CIRCUIT_BREAKER_TRIPPED;
                } else {
                    pendingMessages.add(msg);
                }
                break;
            case STATE_ACTIVE:
                msgSender.sendJavaScriptMsg(msg);
                break;
            // Falls through to default on purpose. Messages are discarded in this state.
            case STATE_CIRCUIT_BREAKER_TRIPPED:
                // Do nothing. Once the state is tripped we will no longer collect messages.
            default:
                // Not possible.
        }
    }

    public void logAdErrorEvent(AdErrorEvent adErrorEvent) {
        // The timestamp is the wall-clock time in milliseconds at the moment of logging.
        sendOrQueue(InstrumentationData.create(System.currentTimeMillis(), adErrorEvent));
    }

    /** Convenience method for logging API usage. */
    public void logApiUsage(InstrumentationData.Component component, InstrumentationData.Method method) {
        sendOrQueue(InstrumentationData.create(System.currentTimeMillis(), component, method));
    }

    /** Convenience method for logging exceptions. */
    public void logException(
            InstrumentationData.Component component, InstrumentationData.Method method, Exception e) {
        sendOrQueue(InstrumentationData.create(System.currentTimeMillis(), component, method, e));
    }

    /** Convenience method for monitoring futures. */
    public void monitorFuture(
            ListenableFuture<?> future,
            ListeningExecutorService listeningExecutor,
            InstrumentationData.Component component,
            InstrumentationData.Method method) {
        FutureMonitor callback = new FutureMonitor(this, future, component, method);
        future.addListener(callback, listeningExecutor);
    }

    /** Enables or disables the instrumentation. Enabling sends all queued messages. */
    public void setEnabled(boolean enabled) {
        if (enabled) {
            // The state switches before draining so that messages logged from now on are sent
            // directly instead of being queued behind the drain.
            state = STATE_ACTIVE;

            JavaScriptMessage msg;
            while ((msg = pendingMessages.poll()) != null) {
                msgSender.sendJavaScriptMsg(msg);
            }
        } else {
            // Disabling discards everything queued and drops all later messages. A later
            // setEnabled(true) makes the instance active again.
            state = STATE_CIRCUIT_BREAKER_TRIPPED;
            pendingMessages.clear();
        }
    }
}
