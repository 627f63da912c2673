// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the consultation scopes the user chose
//   for a session, sent to customer service.
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.JsonKey;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;

import java.util.List;

public class ConsultancyReportAttachment extends YsfAttachmentBase {
    @JsonKey("sessionid")
    private long sessionId;
    @JsonKey("ids")
    private List<Long> ids;

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
