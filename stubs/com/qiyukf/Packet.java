// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): one protocol packet: its service and
//   command ids and a little-endian body written field by field (strings as a 2-byte length and UTF-8).
package com.qiyukf;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Packet {
    private byte serviceId;
    private byte commandId;
    private ByteBuffer body = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);

    public Packet() {
    }

    public Packet(byte serviceId, byte commandId) {
        this.serviceId = serviceId;
        this.commandId = commandId;
    }

    public byte getServiceId() {
        return serviceId;
    }

    public byte getCommandId() {
        return commandId;
    }

    private void ensure(int more) {
        if (body.remaining() < more) {
            ByteBuffer grown = ByteBuffer.allocate(Math.max(body.capacity() * 2, body.position() + more))
                    .order(ByteOrder.LITTLE_ENDIAN);
            body.flip();
            grown.put(body);
            body = grown;
        }
    }

    public Packet writeByte(byte value) {
        ensure(1);
        body.put(value);
        return this;
    }

    public Packet writeInt(int value) {
        ensure(4);
        body.putInt(value);
        return this;
    }

    public Packet writeLong(long value) {
        ensure(8);
        body.putLong(value);
        return this;
    }

    public Packet writeBytes(byte[] value) {
        byte[] bytes = value == null ? new byte[0] : value;
        ensure(2 + bytes.length);
        body.putShort((short) bytes.length);
        body.put(bytes);
        return this;
    }

    public Packet writeString(String value) {
        return writeBytes(value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    public Packet putBytes(byte[] value) {
        return writeBytes(value);
    }

    public Packet putString(String value) {
        return writeString(value);
    }

    /** The body written so far. */
    public byte[] toByteArray() {
        return Arrays.copyOf(body.array(), body.position());
    }
}
