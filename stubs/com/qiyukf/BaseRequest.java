// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a request of the IM link: its service
//   and command ids (named in several ways by the request classes) and its body.
package com.qiyukf;

public abstract class BaseRequest extends BaseCommand {
    public byte getService() {
        return getServiceId();
    }

    public byte getCommand() {
        return getCommandId();
    }

    public byte getType() {
        return getCommand();
    }

    public byte getPriority() {
        return getService();
    }

    public byte getCommandType() {
        return getCommand();
    }

    public byte getServiceType() {
        return getService();
    }

    public byte getMsgType() {
        return getCommand();
    }

    public byte getSubType() {
        return getService();
    }

    public PayloadWriter encode() {
        return new PayloadWriter();
    }

    public Packet buildPacket() {
        return encode();
    }

    @Override
    public PayloadWriter toPacket() {
        return toProto();
    }

    public PayloadWriter toProto() {
        return encode();
    }
}
