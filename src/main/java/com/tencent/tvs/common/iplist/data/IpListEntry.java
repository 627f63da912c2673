/*
 * Immutable holder for one resolved address, with its IP, port and ISP name, plus a toString that
 * prints them as ip:port:isp for logging.
 */
package com.tencent.tvs.common.iplist.data;

import androidx.annotation.NonNull;

/**
 * An IP, port and ISP entry.
 */
public class IpListEntry {
    public final String ip, isp;
    public final int port;

    public IpListEntry(String ip, int port, String isp) {
        this.ip = ip;
        this.port = port;
        this.isp = isp;
    }

    @NonNull
    @Override
    public String toString() {
        return "IpListEntry[" + ip + ":" + port + ":" + isp + "]";
    }
}
