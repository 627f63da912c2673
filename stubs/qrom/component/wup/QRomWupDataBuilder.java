// Stand-in for the TVS SDK's qrom wup layer (not served): builds WUP (version 3) request packets
// and reads the named values of a reply.
package qrom.component.wup;

import com.qq.jce.wup.UniAttribute;
import com.qq.jce.wup.UniPacket;

public final class QRomWupDataBuilder {
    private QRomWupDataBuilder() {
    }

    /** A request calling servant.func with request under key. */
    public static UniPacket createReqUnipackageV3(String servant, String func, String key, Object request) {
        UniPacket packet = new UniPacket(true);
        packet.setServantName(servant);
        packet.setFuncName(func);
        packet.put(key, request);
        return packet;
    }

    /** The named values of an encoded reply packet; null when the bytes are no WUP packet. */
    public static UniAttribute getUniPacketV3(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            UniPacket packet = new UniPacket(true);
            packet.decode(data);
            return packet;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
