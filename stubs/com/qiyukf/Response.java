// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a response packet whose handler
//   dispatches on its command id.
package com.qiyukf;

public abstract class Response extends BasePacket {
}
