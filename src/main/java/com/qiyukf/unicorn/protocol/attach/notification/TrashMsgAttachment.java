/*
 * Carries a message (command id 43) with a content string, a type, an audit result and a
 * trashWords array, and builds a one-line summary in getContent.
 */
package com.qiyukf.unicorn.protocol.attach.notification;

import android.text.TextUtils;

import com.qiyukf.ContentFormatter;
import com.qiyukf.JsonHelper;
import com.qiyukf.JsonKey;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

import org.json.JSONArray;

@CmdId(43)
public class TrashMsgAttachment extends YsfAttachmentBase {

    @JsonKey("content")
    private String content;

    @JsonKey("type")
    private int type;

    @JsonKey("auditResult")
    private int auditResult;

    @JsonKey("trashWords")
    private transient JSONArray trashWords;

    @Override
    public String getContent() {
        // Null or empty content is returned unchanged.
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        // For type 1 the content is itself JSON. Its inner "content" field is formatted by
        // ContentFormatter, and newlines in the result become spaces. A missing or empty inner
        // field formats an empty string instead.
        if (type == 1) {
            String content1 = "";
            if (!TextUtils.isEmpty(content)) {
                String content2 = JsonHelper.getString(JsonHelper.parseObject(content), "content");
                if (!TextUtils.isEmpty(content2)) {
                    content1 = content2;
                }
            }
            return ContentFormatter.format(content1).replace("\n", " ");
        }
        // Any type other than 1 returns the stored content as it is.
        return content;
    }

    public int getAuditResult() {
        return auditResult;
    }

    public JSONArray getTrashWords() {
        return trashWords;
    }

    public int getType() {
        return type;
    }

    public void setAuditResult(int auditResult) {
        this.auditResult = auditResult;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTrashWords(JSONArray trashWords) {
        this.trashWords = trashWords;
    }

    public void setType(int type) {
        this.type = type;
    }
}
