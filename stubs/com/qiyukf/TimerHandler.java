// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): handles the heartbeat packets of the
//   IM link.
package com.qiyukf;

public abstract class TimerHandler extends BasePacket {
}
