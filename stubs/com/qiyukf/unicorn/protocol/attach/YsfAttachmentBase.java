// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): base of the message
// attachments. parse() fills the @JsonKey fields from the message JSON, then lets the subclass
// finish in afterParse; getContent is the text a message list shows for it.
package com.qiyukf.unicorn.protocol.attach;

import com.qiyukf.JsonBeanParser;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

import org.json.JSONObject;

public abstract class YsfAttachmentBase {

    public final void parse(JSONObject json) {
        JsonBeanParser.fill(this, json);
        afterParse(json);
    }

    /** Called once the fields are filled from json. */
    public void afterParse(JSONObject json) {
    }

    /** The command id of this attachment's message type; 0 when the class names none. */
    public int getCmdId() {
        CmdId cmdId = getClass().getAnnotation(CmdId.class);
        return cmdId == null ? 0 : cmdId.value();
    }

    /** The message JSON of this attachment: its command id and @JsonKey fields; isOut: for sending. */
    public JSONObject toJsonObject(boolean isOut) {
        JSONObject json = JsonBeanParser.toJson(this);
        try {
            json.put("cmd", getCmdId());
        } catch (org.json.JSONException ignored) {
            // "cmd" is a plain key and an int: put never fails here.
        }
        return json;
    }

    /** The text shown for this message in a message list. */
    public String getContent() {
        return "[消息]";
    }
}
