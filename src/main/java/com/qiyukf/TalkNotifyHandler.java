/*
 * Handler registered for service 7, commands "2#1" and "101#1". handle reads a Record2 from the
 * packet via ListReader and keeps it for getTalkInfo. When a header exists, it logs the service
 * and command ids, the code and the record.
 */
package com.qiyukf;

import app.text.LogUtils;

@ServiceCommand(command = {"2#1", "101#1"}, service = 7)
public class TalkNotifyHandler extends BasePacket {

    private Record2 talkInfo;

    @Override
    public PacketReader handle(PacketReader packetReader) throws Exception {
        this.talkInfo = ListReader.read(packetReader);
        Packet header = getHeader();
        if (header != null) {
            DebugLog2.logLine("************ TalkNotify begin ****************");
            DebugLog2.logMessage(header.getServiceId(), header.getCommandId(), LogUtils.newBuilderFromString("code = ").append(getCode()).toString());
            DebugLog2.logProperty(header.getServiceId(), header.getCommandId(), "property", this.talkInfo);
            DebugLog2.logLine("************ TalkNotify end ****************");
        }
        // Returns null rather than a reply reader; the result is only the stored talkInfo.
        return null;
    }

    public Record2 getTalkInfo() {
        return this.talkInfo;
    }
}
