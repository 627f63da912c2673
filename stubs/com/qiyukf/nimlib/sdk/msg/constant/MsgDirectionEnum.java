// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): whether a message was sent or
//   received.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
