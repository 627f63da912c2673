// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a request packet: its service and
//   command ids (the request classes name them in several ways) and its body.
package com.qiyukf;

public abstract class BaseCommand {
    private static int nextSerial = 1;
    private final int serial;

    protected BaseCommand() {
        synchronized (BaseCommand.class) {
            serial = nextSerial++;
        }
    }

    public int getSerial() {
        return serial;
    }

    public byte getServiceId() {
        return 0;
    }

    public byte getCommandId() {
        return 0;
    }

    public byte getOpCode() {
        return getCommandId();
    }

    public byte getFlags() {
        return getServiceId();
    }

    public byte getVersion() {
        return getServiceId();
    }

    public byte getTypeCode() {
        return getCommandId();
    }

    public Packet createPacket() {
        return new Packet(getServiceId(), getCommandId());
    }

    public Packet toPacket() {
        return createPacket();
    }

    public Packet toPayload() {
        return toPacket();
    }
}
