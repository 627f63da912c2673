/*
 * Command identified by service 8 and command 9 whose packet carries only the value string.
 */
package com.qiyukf;

public class StringFieldMessage extends BaseCommand {

    private String value;

    @Override
    public byte getServiceId() {
        return 8;
    }

    @Override
    public byte getCommandId() {
        return 9;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public Packet toPacket() {
        return new Packet().putString(value);
    }
}
