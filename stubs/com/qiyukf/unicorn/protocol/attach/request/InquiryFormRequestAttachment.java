// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the answers of an inquiry form, sent
//   to customer service.
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.JsonKey;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;

public class InquiryFormRequestAttachment extends YsfAttachmentBase {
    @JsonKey("formId")
    private long formId;
    @JsonKey("title")
    private String title;
    @JsonKey("formFieldInfos")
    private String formFieldInfos;

    public void setFormId(long formId) {
        this.formId = formId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFormFieldInfos(String formFieldInfos) {
        this.formFieldInfos = formFieldInfos;
    }
}
