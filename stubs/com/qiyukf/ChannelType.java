// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the address family a DNS record serves
//   (IPv4, IPv6, both) or a plain domain.
package com.qiyukf;

public enum ChannelType {
    IPV4(0), IPV6(1), DUAL(2), DOMAIN(3);

    private final int code;

    ChannelType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ChannelType fromCode(int code) {
        for (ChannelType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return IPV4;
    }
}
