// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): reads a packet body in the order and
//   form Packet writes it.
package com.qiyukf;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class PacketReader {
    private final ByteBuffer in;

    public PacketReader(byte[] body) {
        in = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
    }

    public byte readByte() {
        return in.get();
    }

    public int readInt() {
        return in.getInt();
    }

    public long readLong() {
        return in.getLong();
    }

    public byte[] readBytes() {
        byte[] bytes = new byte[in.getShort() & 0xFFFF];
        in.get(bytes);
        return bytes;
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    public int available() {
        return in.remaining();
    }
}
