// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a rich-text (HTML) message.
package com.qiyukf.unicorn.protocol.attach.notification;

import com.qiyukf.JsonKey;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;

public class RichTextAttachment extends YsfAttachmentBase {
    @JsonKey("content")
    private String content;

    @Override
    public String getContent() {
        return content;
    }
}
