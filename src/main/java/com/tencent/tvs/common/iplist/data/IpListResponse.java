/*
 * Plain data holder for an IP-list reply: a list of DNS records, each pairing a domain with an IP,
 * port and ISP name. All fields are public and mutable, and a record's toString formats it as
 * domain,ip:port:isp.
 */
package com.tencent.tvs.common.iplist.data;

import androidx.annotation.NonNull;

import java.util.List;

public class IpListResponse {
    /**
     * Represents the DNS subpart of {@link IpListResponse}
     */
    public static class DNS {
        public String domain, ip, ispName;
        public int port;

        public DNS(String domain, String ip, int port, String ispName) {
            this.domain = domain;
            this.ip = ip;
            this.port = port;
            this.ispName = ispName;
        }

        @NonNull
        @Override
        public String toString() {
            return "DNS[" + domain + "," + ip + ":" + port + ":" + ispName + "]";
        }
    }

    public List<DNS> dnsList;
}
