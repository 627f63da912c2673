/*
 * Models a card notification message whose "cards" and "floatCards" fields arrive as JSON array
 * strings and are expanded into lists of CardBean and FloatCardBean. Expansion happens in
 * parseCardMessage, which is reached from afterParse, after the base implementation has run, or
 * from setCardJson, which first pulls both arrays out of one whole card structure. Each list is
 * cleared and refilled only when its string parses as an array. The nested beans fall back to
 * theme colours, fixed sizes and fixed paddings when fields are empty or zero. The float-card
 * helpers re-read floatCardStr on every call and cut its "data" arrays into page-sized JSON
 * strings.
 */
package com.qiyukf.unicorn.protocol.attach.notification;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.ThemeManager;
import com.qiyukf.JsonHelper;
import com.qiyukf.DensityUtils;
import com.qiyukf.Item;
import com.qiyukf.JsonBeanParser;
import com.qiyukf.JsonKey;
import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornConfigManager;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CmdId(124)
public class CardMessageAttachment extends YsfAttachmentBase {
    private static final String TAG = "CardMessageAttachment";

    @JsonKey("msgtype")
    private String msgtype;

    /**
     * Raw JSON array text. getCards returns the parsed beans, which only change when
     * parseCardMessage runs again.
     */
    @JsonKey("cards")
    private String cardStr;

    @JsonKey("params")
    private String params;

    // 会话id
    @JsonKey("sessionid")
    private long sessionId;

    @JsonKey("type")
    private String type;

    @JsonKey("intent")
    private String intent;

    // 卡片响应样式
    @JsonKey("showStyle")
    private int showStyle;

    // 是否客户点击发送
    @JsonKey("sendByUser")
    private int sendByUser;

    @JsonKey("auto")
    private int auto;

    // 多卡片时全部展示的按钮文案
    @JsonKey("actionText")
    private String actionText;

    @JsonKey("hideAction")
    private int hideAction;

    // 按钮文字颜色 传入颜色16进制色值
    @JsonKey("actionTextColor")
    private String actionTextColor;

    // 单个卡片渲染个数上限，不传则不限制
    @JsonKey("cardLimit")
    private int cardLimit;

    // 是否可以重复点击
    @JsonKey("isCanClick")
    private boolean isCanClick;

    /**
     * Starts at 0 and changes only through the JSON key or setCurrentPageIndex; nothing in this
     * class reads it.
     */
    @JsonKey("currentPageIndex")
    private int currentPageIndex = 0;

    // 漂浮卡片数据
    @JsonKey("floatCards")
    private String floatCardStr;

    // 卡片结构json
    @JsonKey("cardJson")
    private String cardJson;

    /**
     * Final and returned as the same instance by getCards, so callers see every refill and share
     * one list with this attachment; only parseCardMessage clears and fills it.
     */
    private final List<CardBean> cards = new ArrayList<>();
    private final List<FloatCardBean> floatCards = new ArrayList<>();

    /**
     * Per-card display style; the getters turn missing or unparsable values into defaults, so
     * callers always receive a usable colour, size or padding.
     */
    public static class CardStyleBean implements Item {
        @JsonKey("fontColor")
        private String fontColor;

        @JsonKey("subFontColor")
        private String subFontColor;

        @JsonKey("sunFontColor")
        private String sunFontColor;

        @JsonKey("backgroundColor")
        private String backgroundColor;

        @JsonKey("fontSize")
        private String fontSize;

        @JsonKey("subFontSize")
        private String subFontSize;

        @JsonKey("divider")
        private int divider;

        @JsonKey("pt")
        private int pt;

        @JsonKey("pb")
        private int pb;

        @JsonKey("pl")
        private int pl;

        @JsonKey("pr")
        private int pr;

        public String getFontColor() {
            // A null or empty colour falls back to the current theme's text colour.
            return TextUtils.isEmpty(fontColor) ? ThemeManager.getInstance().getTheme().getTextStyle().getTextColor() : fontColor;
        }

        /**
         * Accepts "16px" or "16" and returns 16 for both. A null value, a decimal such as "1.5" or
         * any other unparsable text throws inside the try and leaves the default 14.
         */
        public int getFontSize() {
            int fontSizeInt = 14;
            try {
                if (fontSize.contains("px")) {
                    fontSizeInt = Integer.parseInt(fontSize.replace("px", ""));
                }else {
                    fontSizeInt = Integer.parseInt(fontSize);
                }
            } catch (Exception e) {
            }
            return fontSizeInt;
        }

        /**
         * Parses the value the same way as getFontSize but passes it through DensityUtils.dpToPx,
         * so "20px" gives dpToPx(20). The fallback 14 is returned as is, without conversion.
         */
        public int getImageHeight() {
            int fontSizeInt = 14;
            try {
                if (fontSize.contains("px")) {
                    fontSizeInt = DensityUtils.dpToPx(Integer.parseInt(fontSize.replace("px", "")));
                }else {
                    fontSizeInt = DensityUtils.dpToPx(Integer.parseInt(fontSize));
                }
            } catch (Exception e) {
            }
            return fontSizeInt;
        }

        public String getSubFontColor() {
            return TextUtils.isEmpty(subFontColor) ? ThemeManager.getInstance().getTheme().getTextStyle().getSubTextColor() : subFontColor;
        }

        /**
         * Uses the same theme sub-text colour fallback as getSubFontColor.
         */
        public String getSunFontColor() {
            return TextUtils.isEmpty(sunFontColor) ? ThemeManager.getInstance().getTheme().getTextStyle().getSubTextColor() : sunFontColor;
        }

        /**
         * Same parsing as getFontSize: the "px" suffix is optional, and the result falls back to
         * 14 on null or unparsable text.
         */
        public int getSubFontSize() {
            int subFontSizeInt = 14;
            try {
                if (subFontSize.contains("px")) {
                    subFontSizeInt = Integer.parseInt(subFontSize.replace("px", ""));
                }else {
                    subFontSizeInt = Integer.parseInt(subFontSize);
                }
            } catch (Exception e) {
            }
            return subFontSizeInt;
        }

        public String getBackgroundColor() {
            return TextUtils.isEmpty(backgroundColor) ? ThemeManager.getInstance().getTheme().getBackgroundColor() : backgroundColor;
        }

        public int getDivider() {
            return divider;
        }

        /**
         * Zero is treated as unset for all four paddings: top and bottom become 8, left and right
         * become 12. An explicit 0 from JSON therefore also turns into these defaults.
         */
        public int getPt() {
            return pt == 0 ? 8 : pt;
        }

        public int getPb() {
            return pb == 0 ? 8 : pb;
        }

        public int getPl() {
            return pl == 0 ? 12 : pl;
        }

        public int getPr() {
            return pr == 0 ? 12 : pr;
        }
    }

    public static class CustomLabel implements Item {
        @JsonKey("orderId")
        private String orderId;

        @JsonKey("orderTime")
        private String orderTime;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }
    }

    /**
     * One entry of the "cards" array, built by JsonBeanParser.fill in parseCardMessage.
     */
    public static class CardBean implements Item {
        @JsonKey("type")
        private String type;

        @JsonKey("content")
        private String content;

        @JsonKey("subContent")
        private String subContent;

        @JsonKey("orderId")
        private String orderId;

        @JsonKey("orderTime")
        private String orderTime;

        @JsonKey("orderStageType")
        private int orderStageType;

        // 额外的订单信息
        @JsonKey("customLabel")
        private CustomLabel customLabel;

        @JsonKey("style")
        private CardStyleBean style;

        @JsonKey("img")
        private String img;

        @JsonKey("url")
        private String url;

        @JsonKey("numInRow")
        private int numInRow;

        @JsonKey("data")
        private List<CardDataBean> data;

        /**
         * Replaces a null or empty type with "" and keeps it on the bean, so this and later calls
         * never return null.
         */
        public String getType() {
            if (TextUtils.isEmpty(type)) {
                type = "";
            }
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getSubContent() {
            return subContent;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public int getOrderStageType() {
            return orderStageType;
        }

        /**
         * Creates and keeps an empty CustomLabel on first access when none was parsed, so callers
         * can read orderId or orderTime without a null check.
         */
        public CustomLabel getCustomLabel() {
            if (customLabel == null) {
                customLabel = new CustomLabel();
            }
            return customLabel;
        }

        /**
         * Creates and keeps a blank style when none was parsed, so the default colours, sizes and
         * paddings from CardStyleBean still apply.
         */
        public CardStyleBean getStyle() {
            if (style == null) {
                style = new CardStyleBean();
            }
            return style;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        /**
         * A missing or zero value means one item per row.
         */
        public int getNumInRow() {
            return numInRow == 0 ? 1 : numInRow;
        }

        /**
         * Returns null when the JSON had no "data" key.
         */
        public List<CardDataBean> getData() {
            return data;
        }

        public void setCustomLabel(CustomLabel customLabel) {
            this.customLabel = customLabel;
        }

    }

    /**
     * One item inside a card's "data" list. CardMessageFloatAttachment.getCards builds it as well.
     */
    public static class CardDataBean implements Item {
        @JsonKey("title")
        private String title;

        @JsonKey("subtitle")
        private String subtitle;

        @JsonKey("url")
        private String url;

        @JsonKey("picture")
        private String picture;

        @JsonKey("action")
        private int action;

        @JsonKey("data")
        private String data;

        @JsonKey("id")
        private String id;

        @JsonKey("content")
        private String content;

        @JsonKey("count")
        private String count;

        @JsonKey("label")
        private String label;

        @JsonKey("desc")
        private String desc;

        // 是否iframe小卡
        @JsonKey("focusIframe")
        private String focusIframe;

        @JsonKey("status")
        private String status;

        @JsonKey("goodsId")
        private String goodsId;

        @JsonKey("price")
        private String price;

        @JsonKey("payMoney")
        private String payMoney;

        // 分类别名
        @JsonKey("goodsCName")
        private String goodsCName;

        // 分类ID
        @JsonKey("goodsCId")
        private String goodsCId;

        @JsonKey("current")
        private int current;

        // sku_id
        @JsonKey("sku")
        private String sku;

        @JsonKey("optionId")
        private String optionId;

        public String getFocusIframe() {
            return focusIframe;
        }

        public String getDesc() {
            return desc;
        }

        public String getSku() {
            return sku;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getUrl() {
            return url;
        }

        public String getPicture() {
            return picture;
        }

        public int getAction() {
            return action;
        }

        public String getData() {
            return data;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCount() {
            return count;
        }

        public String getLabel() {
            return label;
        }

        public String getStatus() {
            return status;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getPrice() {
            return price;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getGoodsCName() {
            return goodsCName;
        }

        public String getGoodsCId() {
            return goodsCId;
        }

        public int getCurrent() {
            return current;
        }

        public String getOptionId() {
            return optionId;
        }
    }

    /**
     * One entry of the "floatCards" array, built in parseCardMessage the same way as CardBean.
     */
    public static class FloatCardBean implements Item {
        @JsonKey("type")
        private String type;

        @JsonKey("style")
        private CardStyleBean style;

        @JsonKey("data")
        private List<CardDataBean> data;

        @JsonKey("numInRow")
        private int numInRow;

        public CardStyleBean getStyle() {
            if (style == null) {
                style = new CardStyleBean();
            }
            return style;
        }

        public List<CardDataBean> getData() {
            return data;
        }

        /**
         * Uses the same default as CardBean: a zero value means one item per row.
         */
        public int getNumInRow() {
            return numInRow == 0 ? 1 : numInRow;
        }

        /**
         * Unlike CardBean.getType, this returns null when the type is missing.
         */
        public String getType() {
            return type;
        }
    }

    /**
     * Rebuilds cards and then floatCards from their strings. An empty string leaves its list
     * untouched. Each list is cleared only after its string parses, so bad text keeps the previous
     * beans. A bad cards string returns early, so floatCards is not refreshed in that call.
     */
    private void parseCardMessage() {
        if (!TextUtils.isEmpty(cardStr)) {
            JSONArray cardArray = JsonHelper.parseArray(cardStr);
            if (cardArray == null) {
                AbsUnicornLog.e(TAG, "card message cards parse error, not a valid json array string");
                return;
            }
            cards.clear();

            for (int i = 0; i < cardArray.length(); ++i) {
                CardBean cardBean = new CardBean();
                JsonBeanParser.fill(cardBean, JsonHelper.getObjectAt(cardArray, i));
                cards.add(cardBean);
            }
        }
        if (!TextUtils.isEmpty(floatCardStr)) {
            JSONArray cardArray = JsonHelper.parseArray(floatCardStr);
            if (cardArray == null) {
                AbsUnicornLog.e(TAG, "card message floatCards parse error, not a valid json array string");
                return;
            }
            floatCards.clear();
            for (int i = 0; i < cardArray.length(); ++i) {
                FloatCardBean cardBean = new FloatCardBean();
                JsonBeanParser.fill(cardBean, JsonHelper.getObjectAt(cardArray, i));
                floatCards.add(cardBean);
            }
        }
    }

    /**
     * Runs the base parsing first, so cardStr and floatCardStr hold the incoming values before
     * they are expanded into the lists.
     */
    @Override
    public void afterParse(JSONObject jsonObject) {
        super.afterParse(jsonObject);
        // 解析消息体
        parseCardMessage();
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getCardStr() {
        return cardStr;
    }

    public List<CardBean> getCards() {
        return cards;
    }

    public String getParams() {
        return params;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getType() {
        return type;
    }

    public String getIntent() {
        return intent;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public int getSendByUser() {
        return sendByUser;
    }

    public int getAuto() {
        return auto;
    }

    public String getActionText() {
        return actionText;
    }

    public int getHideAction() {
        return hideAction;
    }

    public String getActionTextColor() {
        // Falls back to the theme text colour when no colour is given.
        return TextUtils.isEmpty(actionTextColor) ? ThemeManager.getInstance().getTheme().getTextStyle().getTextColor() : actionTextColor;
    }

    public int getCardLimit() {
        // Zero (not sent) becomes Integer.MAX_VALUE, so a count compared against it is never cut.
        return cardLimit == 0 ? Integer.MAX_VALUE : cardLimit;
    }

    public boolean isCanClick() {
        return isCanClick;
    }

    public String getFloatCardStr() {
        return floatCardStr;
    }

    public List<FloatCardBean> getFloatCards() {
        return floatCards;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public String getCardJson() {
        return cardJson;
    }

    // 解析卡片json
    public void setCardJson(String cardJson) {
        this.cardJson = cardJson;
        // 解析data -> cards
        JSONObject data = JsonHelper.parseObject(cardJson);
        if (data == null) {
            AbsUnicornLog.e(TAG, "card message cardJson parse error, not a valid json string");
            return;
        }
        if (data.has("msgtype")) {
            this.msgtype = JsonHelper.getString(data, "msgtype");
        }else {
            this.msgtype = "cardMessage";
        }
        if (data.has("cards")) {
            this.cardStr = JsonHelper.getJSONArray(data, "cards").toString();
        }
        if (data.has("floatCards")) {
            this.floatCardStr = JsonHelper.getJSONArray(data, "floatCards").toString();
        }
        // 解析消息体
        parseCardMessage();
    }

    public void setFloatCardStr(String floatCardStr) {
        this.floatCardStr = floatCardStr;
    }

    public boolean isShowChange() {
        // True only for showStyle 1; every other value, including the default 0, is false.
        return showStyle == 1;
    }

    public boolean isAutoShown() {
        return isAutoShown;
    }

    /**
     * Filled from JSON like the other fields and also set locally through setAutoShown.
     */
    @JsonKey("isAutoShown")
    private boolean isAutoShown;

    public void setAutoShown(boolean autoShown) {
        isAutoShown = autoShown;
    }

    /**
     * Parses floatCardStr again on each call and returns the "data" array of the float card at the
     * given index as JSON text.
     */
    public String getFloatCardJson(int index) {
        JSONArray jsonArray = JsonHelper.parseArray(this.floatCardStr);
        JSONObject cardObj = JsonHelper.getObjectAt(jsonArray, index);
        JSONArray dataArray = JsonHelper.getJSONArray(cardObj, "data");
        return dataArray.toString();
    }

    /**
     * The first argument selects which float card to read. Its "data" items are split into
     * pageButtonUnitCount groups of pageAllCout items each, and the group at index is returned as
     * a JSON array string.
     */
    public String getFloatCardButtonJson(int pageButtonCount, int pageButtonUnitCount, int index) {
        JSONArray jsonArray = JsonHelper.parseArray(this.floatCardStr);
        JSONObject cardObj = JsonHelper.getObjectAt(jsonArray, pageButtonCount);
        JSONArray dataArray = JsonHelper.getJSONArray(cardObj, "data");
        // Group size is the item count divided by pageButtonUnitCount, rounded up. For example, 10
        // items with a unit count of 3 give ceil(3.33) = 4 items per group.
        int pageAllCout = (int) Math.ceil(dataArray.length() * 1.0 / pageButtonUnitCount);
        JSONArray ja = new JSONArray();

        // Continuing the example, index 0 covers items 0–3, index 1 covers items 4–7 and index 2
        // covers items 8–9, because the break stops at the array end. The last group can be
        // shorter than the others.
        for (int i = index * pageAllCout; i < index * pageAllCout + pageAllCout; i++) {
            if (i >= dataArray.length()) break;
            JSONObject object = JsonHelper.getObjectAt(dataArray, i);
            try {
                ja.put(object);
            }catch (Exception e) {
            }
        }

        return ja.toString();
    }

    /**
     * Applies the same grouping as getFloatCardButtonJson to a JSON array string supplied by the
     * caller. It returns the slice and changes no field.
     */
    public String setFloatCardButtonJson(String str, int pageButtonUnitCount, int index) {
        JSONArray dataArray = JsonHelper.parseArray(str);
        int pageAllCout = (int) Math.ceil(dataArray.length() * 1.0 / pageButtonUnitCount);
        JSONArray ja = new JSONArray();

        for (int i = index * pageAllCout; i < index * pageAllCout + pageAllCout; i++) {
            if (i >= dataArray.length()) break;
            JSONObject object = JsonHelper.getObjectAt(dataArray, i);
            try {
                ja.put(object);
            }catch (Exception e) {
            }
        }

        return ja.toString();
    }

    @Override
    public String getContent() {
        Context context = UnicornConfigManager.getContext();
        if (context != null) {
            return context.getString(R.string.ysf_msg_notify_card);
        }
        return super.getContent();
    }


    /**
     * Only stores the string; cards is not rebuilt until afterParse or setCardJson runs
     * parseCardMessage.
     */
    public void setCardStr(String cardStr) {
        this.cardStr = cardStr;
    }

    public void setSendByUser(int sendByUser) {
        this.sendByUser = sendByUser;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setHideAction(int hideAction) {
        this.hideAction = hideAction;
    }

    public void setActionTextColor(String actionTextColor) {
        this.actionTextColor = actionTextColor;
    }

    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setCardLimit(int cardLimit) {
        this.cardLimit = cardLimit;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

}
