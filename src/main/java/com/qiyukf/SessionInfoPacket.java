/*
 * Decodes a service 23, command "8" packet into one Record2, wrapped in SessionInfo; getResult
 * gives null before decode runs.
 */
package com.qiyukf;

@PacketInfo(command = "8", service = 23)
public class SessionInfoPacket extends BasePacket {

    private SessionInfo result;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        Record2 sessionCallbackRecord = ListReader.readRecord(in);
        result = new SessionInfo(sessionCallbackRecord);
        return null;
    }

    public SessionInfo getResult() {
        return result;
    }
}
