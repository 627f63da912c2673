// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): handles the heartbeat packets of the
//   IM link (enabled: whether heartbeats are sent).
package com.qiyukf;

public class TimerHandlerImpl extends TimerHandler {
    public final boolean enabled;

    public TimerHandlerImpl(boolean enabled) {
        this.enabled = enabled;
    }
}
