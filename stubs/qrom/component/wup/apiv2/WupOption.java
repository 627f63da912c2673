// Stand-in for the TVS SDK's qrom wup layer (not served): how one WUP request is made (its type,
// packet version and timeout).
package qrom.component.wup.apiv2;

public class WupOption {

    public enum WupType {
        WUP_NORMAL_REQUEST
    }

    /** Timeout when none is set, in milliseconds. */
    public static final int DEFAULT_TIMEOUT_MS = 15 * 1000;

    private final WupType wupType;
    private boolean useUniPacketV3 = true;
    private int timeoutMs = DEFAULT_TIMEOUT_MS;

    public WupOption(WupType wupType) {
        this.wupType = wupType;
    }

    public WupType getWupType() {
        return wupType;
    }

    /** Whether packets are version 3, whose values are read back by class. */
    public boolean isUseUniPacketV3() {
        return useUniPacketV3;
    }

    public void setUseUniPacketV3(boolean useUniPacketV3) {
        this.useUniPacketV3 = useUniPacketV3;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }
}
