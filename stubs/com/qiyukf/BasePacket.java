// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a packet the server sends: its header
//   and result code, and the body it reads.
package com.qiyukf;

public abstract class BasePacket {
    private Packet header;
    private short code = 200;

    public void setHeader(Packet header, short code) {
        this.header = header;
        this.code = code;
    }

    public Packet getHeader() {
        return header;
    }

    public short getCode() {
        return code;
    }

    public int getResultCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    /** Whether the packet reports success (the stat report is logged only then). */
    public boolean f() {
        return isSuccess();
    }

    public byte getServiceId() {
        return header == null ? 0 : header.getServiceId();
    }

    public byte getCommandId() {
        return header == null ? 0 : header.getCommandId();
    }

    /** Reads the body; the packet classes name this step handle, decode or readFrom. */
    public PacketReader handle(PacketReader in) throws Exception {
        return decode(in);
    }

    public PacketReader decode(PacketReader in) throws Exception {
        return readFrom(in);
    }

    public PacketReader readFrom(PacketReader in) throws Exception {
        return null;
    }
}
