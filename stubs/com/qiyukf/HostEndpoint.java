// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): an HTTP DNS server's address and port.
package com.qiyukf;

public class HostEndpoint {
    private final String ip;
    private final String port;

    public HostEndpoint(String ip, String port) {
        this.ip = ip;
        this.port = port;
    }

    public String toAddress(boolean ipv6) {
        return (ipv6 ? "[" + ip + "]" : ip) + ":" + port;
    }
}
