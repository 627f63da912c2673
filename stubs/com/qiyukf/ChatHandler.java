// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): handles the chat packets of the IM
//   link.
package com.qiyukf;

public abstract class ChatHandler extends BasePacket {
}
