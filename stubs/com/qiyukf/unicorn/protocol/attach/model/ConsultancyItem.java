// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): one consultation scope a user can
//   choose.
package com.qiyukf.unicorn.protocol.attach.model;

import com.qiyukf.Item;
import com.qiyukf.JsonKey;

public class ConsultancyItem implements Item {
    @JsonKey("id")
    private long id;
    @JsonKey("content")
    private String content;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
