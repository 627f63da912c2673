// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): handles the sync packets of the IM
//   link.
package com.qiyukf;

public abstract class SyncHandler extends BasePacket {
}
