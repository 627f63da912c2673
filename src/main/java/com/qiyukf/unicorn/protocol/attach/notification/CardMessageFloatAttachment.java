/*
 * Holds a single floating card message: a shared CardStyleBean style, a type, a per-row count and
 * a "data" JSON array string. getCards expands that string into CardMessageAttachment.CardDataBean
 * items on demand. The style and type getters fill in defaults, and getContent supplies the same
 * localized notification text as CardMessageAttachment.
 */
package com.qiyukf.unicorn.protocol.attach.notification;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.JsonHelper;
import com.qiyukf.JsonBeanParser;
import com.qiyukf.JsonKey;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornConfigManager;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@CmdId(89761)
public class CardMessageFloatAttachment extends YsfAttachmentBase {

    @JsonKey("msgtype")
    private String msgtype;

    // 会话id
    @JsonKey("sessionid")
    private long sessionId;

    @JsonKey("type")
    private String type;

    @JsonKey("numInRow")
    private int numInRow;

    @JsonKey("auto")
    private int auto;

    @JsonKey("style")
    private CardMessageAttachment.CardStyleBean style;

    @JsonKey("data")
    private String data;


    public CardMessageAttachment.CardStyleBean getStyle() {
        // Creates and keeps a blank style when none was parsed, so the CardStyleBean defaults
        // apply.
        if (style == null) {
            style = new CardMessageAttachment.CardStyleBean();
        }
        return style;
    }

    public String getType() {
        // Normalises a null or empty type to "" and keeps it on the attachment.
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        return type;
    }

    public int getAuto() {
        return auto;
    }

    public String getData() {
        return data;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public int getNumInRow() {
        // No default is applied here, so a missing value is returned as 0, unlike
        // FloatCardBean.getNumInRow.
        return numInRow;
    }

    public long getSessionId() {
        return sessionId;
    }


    /**
     * Parses data again on every call into a new list. Changes to the returned beans are not kept,
     * and empty or non-array text gives an empty list.
     */
    public List<CardMessageAttachment.CardDataBean> getCards() {
        List<CardMessageAttachment.CardDataBean> cards = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            JSONArray cardArray = JsonHelper.parseArray(data);
            if (cardArray == null) {
                return cards;
            }
            for (int i=0; i<cardArray.length(); i++) {
                CardMessageAttachment.CardDataBean cardBean = new CardMessageAttachment.CardDataBean();
                JsonBeanParser.fill(cardBean, JsonHelper.getObjectAt(cardArray, i));
                cards.add(cardBean);
            }
        }
        return cards;
    }

    @Override
    public String getContent() {
        Context context = UnicornConfigManager.getContext();
        if (context != null) {
            return context.getString(R.string.ysf_msg_notify_card);
        }
        return super.getContent();
    }

    public void setStyle(CardMessageAttachment.CardStyleBean style) {
        this.style = style;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public void setNumInRow(int numInRow) {
        this.numInRow = numInRow;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

}
