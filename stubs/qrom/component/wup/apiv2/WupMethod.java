// Stand-in for the TVS SDK's qrom wup layer (not served): one call of a servant's function over
// WUP. A method fills the request packet and reads its fields back from the response packet.
package qrom.component.wup.apiv2;

import com.qq.jce.wup.UniPacket;

public abstract class WupMethod {
    protected final String mServantName;
    protected final String mFuncName;
    protected final WupOption mWupOption;

    protected WupMethod(String servantName, String funcName, WupOption wupOption) {
        this.mServantName = servantName;
        this.mFuncName = funcName;
        this.mWupOption = wupOption;
    }

    /** Puts the request values into the outgoing packet. */
    public abstract void fillReqUniPacket(UniPacket uni);

    /** Reads the response values from the incoming packet. */
    public abstract void fillFieldsByUniPacket(UniPacket uni);

    /** Builds the request packet for this call, as it would go on the wire. */
    protected UniPacket buildRequestPacket() {
        UniPacket uni = new UniPacket(mWupOption.isUseUniPacketV3());
        uni.setServantName(mServantName);
        uni.setFuncName(mFuncName);
        fillReqUniPacket(uni);
        return uni;
    }

    public abstract void start() throws WupException;
}
