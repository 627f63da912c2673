// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a voice message's attachment.
package com.qiyukf.nimlib.sdk.msg.attachment;

public class AudioAttachment {
}
