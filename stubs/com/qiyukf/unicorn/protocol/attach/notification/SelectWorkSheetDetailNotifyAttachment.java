// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a work sheet's details with the fields
//   the user may append to it.
package com.qiyukf.unicorn.protocol.attach.notification;

import com.qiyukf.Item;
import com.qiyukf.JsonKey;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;

public class SelectWorkSheetDetailNotifyAttachment extends YsfAttachmentBase {
    public static class WorkSheetAppendFieldItem implements Item {
        @JsonKey("customFieldId")
        private long customFieldId;
        @JsonKey("name")
        private String name;
        @JsonKey("type")
        private int type;
        @JsonKey("description")
        private String description;
        @JsonKey("selectValue")
        private String selectValue;

        public long getCustomFieldId() {
            return customFieldId;
        }

        public String getName() {
            return name;
        }

        /** 1 a single choice, 2 several choices. */
        public int getType() {
            return type;
        }

        /** The choices, a JSON array of {"text": ...}. */
        public String getDescription() {
            return description;
        }

        /** The choices made, joined by ";". */
        public String getSelectValue() {
            return selectValue;
        }
    }
}
