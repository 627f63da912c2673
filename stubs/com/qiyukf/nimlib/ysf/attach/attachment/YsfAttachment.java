// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a customer-service message's custom
//   attachment and its text.
package com.qiyukf.nimlib.ysf.attach.attachment;

public class YsfAttachment {
    private String content;

    public YsfAttachment(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
