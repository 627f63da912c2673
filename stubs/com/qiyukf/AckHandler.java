// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): handles the receipt packets of the IM
//   link.
package com.qiyukf;

public abstract class AckHandler extends BasePacket {
}
