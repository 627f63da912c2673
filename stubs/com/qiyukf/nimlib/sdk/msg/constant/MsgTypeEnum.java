// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the kind of an IM message.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, image, audio, video, location, file, notification, tip, custom
}
