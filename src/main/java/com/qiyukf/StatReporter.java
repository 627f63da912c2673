/*
 * When packet.f() is true, it hands the packet to StatManager and logs success.
 */
package com.qiyukf;

import java.util.Objects;

public class StatReporter extends ResponseHandler {

    @Override
    public void onReport(BasePacket packet) {
        if (packet.f()) {
            // requireNonNull throws on a null record, which skips the log line.
            Objects.requireNonNull((StatRecord) StatManager.h().a(packet));
            DebugLog2.D("report stat success, type=0");
        }
    }
}
