// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a file message's attachment.
package com.qiyukf.nimlib.sdk.msg.attachment;

public class FileAttachment {
}
