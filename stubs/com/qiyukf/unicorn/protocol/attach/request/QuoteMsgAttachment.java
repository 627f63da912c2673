// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a message that quotes an earlier one.
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.JsonKey;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;

public class QuoteMsgAttachment extends YsfAttachmentBase {
    @JsonKey("content")
    private String content;

    @Override
    public String getContent() {
        return content;
    }
}
