/*
 * Groups the outcome of picking an address: the node info, IP type, environment, APN index, BSSID
 * and extra data.
 */
package qrom.component.wup.iplist;

import TRom.EIPType;

import app.bluetooth.receiver.TextJoiner;
import qrom.component.wup.base.RunEnvType;

public class SelectedIpPortResult {
    public String bssid;
    public RunEnvType envType;
    /**
     * The constructor does not set this field, so it stays null until assigned and toString then
     * prints "null".
     */
    public String extraData;
    public EIPType ipType;
    public int apnIndex;
    public IpPortNodeInfo mNodeInfo;

    public SelectedIpPortResult(IpPortNodeInfo nodeInfo, EIPType ipType, RunEnvType envType, int apnIndex, String bssid) {
        this.mNodeInfo = nodeInfo;
        this.ipType = ipType;
        this.envType = envType;
        this.apnIndex = apnIndex;
        this.bssid = bssid;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        sb.append("SelectedIPPortResult[");
        sb.append("mNodeInfo=");
        sb.append(this.mNodeInfo);
        sb.append(", mIPType=");
        sb.append(this.ipType);
        sb.append(", mEnvType=");
        sb.append(this.envType);
        sb.append(", mApnIndex=");
        sb.append(this.apnIndex);
        sb.append(", mBssid=");
        sb.append(this.bssid);
        sb.append(", mExtraData=");
        return TextJoiner.join(sb, this.extraData, "]");
    }
}
