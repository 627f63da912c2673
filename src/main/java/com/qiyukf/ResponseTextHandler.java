/*
 * Handles the packet mapped to service 6, command "5" by reading one string into text; handle
 * returns null.
 */
package com.qiyukf;

@PacketMapping(service = 6, command = "5")
public class ResponseTextHandler extends BasePacket {
    public String text;
    @Override
    public PacketReader handle(PacketReader r) throws Exception {
        this.text = r.readString();
        return null;
    }

    public String getText() {
        return text;
    }
}
