/*
 * A command that builds its packet by letting the assigned PacketSerializer write into a new
 * Packet, tagged with opcode 5 and flags 0x06.
 */
package com.qiyukf;

public class SessionPacket extends BaseCommand {

    private PacketSerializer serializer;

    @Override
    public Packet createPacket() {
        Packet packet = new Packet();
        // setSerializer must be called before this point, because the field starts as null.
        serializer.writeTo(packet);
        return packet;
    }

    public void setSerializer(PacketSerializer serializer) {
        this.serializer = serializer;
    }

    @Override
    public byte getOpCode() {
        return 5;
    }

    @Override
    public byte getFlags() {
        return 0x06;
    }
}
