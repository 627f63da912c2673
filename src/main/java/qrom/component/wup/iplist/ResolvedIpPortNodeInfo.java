/*
 * Adapts a ResolvedIpPort to IpPortNodeInfo as a one-element list: size 1, index 0, empty client
 * IP. The source object is kept.
 */
package qrom.component.wup.iplist;

import com.tencent.tvs.common.iplist.data.ResolvedIpPort;

import qrom.component.wup.iplist.data.IpPortNode;

public class ResolvedIpPortNodeInfo extends IpPortNodeInfo {
    public final ResolvedIpPort resolvedIpPort;

    public ResolvedIpPortNodeInfo(ResolvedIpPort resolvedIpPort) {
        super(new IpPortNode(resolvedIpPort.getIp(), resolvedIpPort.getPort()), 1, 0, "");
        this.resolvedIpPort = resolvedIpPort;
    }
}
