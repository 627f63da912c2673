// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): writes a session packet's body.
package com.qiyukf;

public interface PacketSerializer {
    void writeTo(Packet packet);
}
