// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a response that carries only its
//   result code.
package com.qiyukf;

public class ResponsePacket extends BasePacket {
}
