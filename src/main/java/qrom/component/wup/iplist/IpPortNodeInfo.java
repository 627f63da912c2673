/*
 * Holds one chosen IP/port node together with the size of the list it came from, its index in that
 * list and the client IP. Every field is public and can be changed after construction.
 */
package qrom.component.wup.iplist;

import androidx.emoji2.text.e_2;

import app.bluetooth.receiver.TextJoiner;
import qrom.component.wup.iplist.data.IpPortNode;

public class IpPortNodeInfo {
    public String mClientIP;
    public int mIPIndex;
    public int mIPListSize;
    public IpPortNode mNode;

    public IpPortNodeInfo(IpPortNode node, int ipListSize, int ipIndex, String clientIp) {
        this.mNode = node;
        this.mIPListSize = ipListSize;
        this.mIPIndex = ipIndex;
        this.mClientIP = clientIp;
    }

    @Override
    public final String toString() {
        // Builds a bracketed dump of all four fields. A null node or client IP appears as "null".
        StringBuilder s = e_2.s(48, "IPPortNodeInfo=[mNode=");
        s.append(this.mNode);
        s.append(", mIPListSize=");
        s.append(this.mIPListSize);
        s.append(", mIPIndex=");
        s.append(this.mIPIndex);
        s.append(", mClientIP=");
        return TextJoiner.join(s, this.mClientIP, "]");
    }
}
