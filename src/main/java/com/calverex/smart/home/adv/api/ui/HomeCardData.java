/*
 * Holds one home-screen card: server-side fields such as id, type, content id, style and state,
 * plus client-side content, visibility, scene rules and hidden devices. Static factories build
 * placeholder cards, and convert builds a card from an add-entry bean, taking its style from the
 * card type. getViewStyle maps the card's own style numbers onto IUiCard's style constants, and
 * getViewType combines type and view style through IUiCardKt into a single view-type number.
 */
package com.calverex.smart.home.adv.api.ui;

import com.calverex.smart.home.adv.api.bean.CardInfoBean;
import com.calverex.smart.home.adv.api.bean.DeviceAndGroupIdBean;
import com.calverex.smart.home.adv.api.bean.SceneRuleInRoomBean;
import com.calverex.smart.home.adv.api.bean.add.AddEntryBean;

import java.io.Serializable;
import java.util.List;

public class HomeCardData implements Serializable {

    /**
     * Types 1 to 9 share their values with the IUiCard constants of the same meaning; isServerType
     * treats every value below 96 as a server card type.
     */
    public static final int DATA_TYPE_WEATHER = 1;
    public static final int DATA_TYPE_DEVICE_ENTRY = 2;
    public static final int DATA_TYPE_ROOM_ENTRY = 3;
    public static final int DATA_TYPE_SCENE = 4;
    public static final int DATA_TYPE_MINI_PROGRAM = 5;
    public static final int DATA_TYPE_ROOM = 6;
    public static final int DATA_TYPE_DEVICE = 7;
    public static final int DATA_TYPE_GROUP = 8;
    public static final int DATA_TYPE_DP_DASHBOARD = 9;

    // style = 4
    public static final int DATA_TYPE_EMPTY = 99;
    /**
     * Types 96 to 102 are client placeholders, and each has a factory below that gives it
     * CARD_STYLE_SUPER.
     */
    public static final int DATA_TYPE_ERROR = 98;
    public static final int DATA_TYPE_LOADING = 97;
    public static final int DATA_TYPE_HEAD = 96;
    public static final int DATA_TYPE_FOOTER = 100;
    public static final int DATA_TYPE_MESSAGE = 101;
    public static final int DATA_TYPE_EMPTY_SPACE = 102;

    /**
     * These numbers differ from IUiCard's STYLE_ values (small is 1 here but 4 there), so they
     * must go through getViewStyle before use as a view style.
     */
    public static final int CARD_STYLE_LARGE = 3;
    public static final int CARD_STYLE_MEDIUM = 2;
    public static final int CARD_STYLE_SMALL = 1;
    public static final int CARD_STYLE_SUPER = 4;

    private long cardId;
    private String cardName;
    private int cardType;
    private String cardContentId;
    private String contentName;
    private String background;
    private CardInfoBean cardInfo;
    private String icon;
    private int cardStyle;
    private InvalidCardData invalidCardExt;
    /**
     * Starts at 1, the only value isCardValid accepts, so a new card counts as valid until
     * setCardState stores something else.
     */
    private int cardState = 1;

    /**
     * Holds the card's loaded content as any Object; Java serialization of this Serializable class
     * succeeds only if what is stored here, like the other reference fields, is serializable.
     */
    private Object data;
    /**
     * New cards are visible by default.
     */
    private boolean isShow = true;
    private List<SceneRuleInRoomBean> rules;
    private List<DeviceAndGroupIdBean> hideDevices;


    public HomeCardData(){}

    /**
     * Only a scene entry carries its name and icon over; for every other type cardName and icon
     * stay null. The style comes from getDefaultCardStyle, so a device entry of type 7 gets
     * CARD_STYLE_MEDIUM, while an unrecognised type gets -1.
     */
    public static HomeCardData convert(AddEntryBean bean) {
        HomeCardData cardData = new HomeCardData();
        cardData.setCardType(bean.getType());
        cardData.setCardContentId(bean.getContentId());
        cardData.setCardStyle(getDefaultCardStyle(cardData.getCardType()));
        if (bean.getType() == DATA_TYPE_SCENE) {
            cardData.setCardName(bean.getName());
            cardData.setIcon(bean.getIcon());
        }
        return cardData;
    }

    /**
     * Each placeholder factory returns a new card with only type and CARD_STYLE_SUPER set, leaving
     * id at 0, content id null and state at 1.
     */
    public static HomeCardData head() {
        HomeCardData cardData = new HomeCardData();
        cardData.setCardType(DATA_TYPE_HEAD);
        cardData.setCardStyle(CARD_STYLE_SUPER);
        return cardData;
    }

    public static HomeCardData empty() {
        HomeCardData cardData = new HomeCardData();
        cardData.setCardType(DATA_TYPE_EMPTY);
        cardData.setCardStyle(CARD_STYLE_SUPER);
        return cardData;
    }

    public static HomeCardData emptySpace() {
        HomeCardData cardData = new HomeCardData();
        cardData.setCardType(DATA_TYPE_EMPTY_SPACE);
        cardData.setCardStyle(CARD_STYLE_SUPER);
        return cardData;
    }

    public static HomeCardData loading() {
        HomeCardData cardData = new HomeCardData();
        cardData.setCardType(DATA_TYPE_LOADING);
        cardData.setCardStyle(CARD_STYLE_SUPER );
        return cardData;
    }

    public static HomeCardData footer() {
        HomeCardData cardData = new HomeCardData();
        cardData.setCardType(DATA_TYPE_FOOTER);
        cardData.setCardStyle(CARD_STYLE_SUPER);
        return cardData;
    }

    public static HomeCardData message() {
        HomeCardData cardData = new HomeCardData();
        cardData.setCardType(DATA_TYPE_MESSAGE);
        cardData.setCardStyle(CARD_STYLE_SUPER);
        return cardData;
    }

    public static HomeCardData error() {
        HomeCardData cardData = new HomeCardData();
        cardData.setCardType(DATA_TYPE_ERROR);
        cardData.setCardStyle(CARD_STYLE_SUPER);
        return cardData;
    }

    /**
     * Small for device entry, room entry, scene and mini program; medium for weather, device and
     * group; large for room and DP dashboard. Any other type, including all placeholder types,
     * yields -1, which getViewStyle later treats as small.
     */
    public static int getDefaultCardStyle(int cardType) {
        switch (cardType) {
            case DATA_TYPE_DEVICE_ENTRY:
            case DATA_TYPE_ROOM_ENTRY:
            case DATA_TYPE_SCENE:
            case DATA_TYPE_MINI_PROGRAM:
                return CARD_STYLE_SMALL;
            case DATA_TYPE_WEATHER:
            case DATA_TYPE_DEVICE:
            case DATA_TYPE_GROUP:
                return CARD_STYLE_MEDIUM;
            case DATA_TYPE_ROOM:
            case DATA_TYPE_DP_DASHBOARD:
                return CARD_STYLE_LARGE;
            default:
                return -1;
        }
    }

    /**
     * With the 96 boundary, the unset value 0 and types 1 to 9 count as server types, while head,
     * loading, error, empty, footer, message and empty space do not.
     */
    public boolean isServerType() {
        return cardType < 96;
    }

    /**
     * CARD_STYLE_LARGE (3) becomes STYLE_LARGE (1), and CARD_STYLE_SUPER (4) becomes STYLE_SUPER
     * (8). An unset style of 0, the -1 from getDefaultCardStyle, or any other value falls back to
     * STYLE_SMALL.
     */
    public int getViewStyle() {
        switch (this.cardStyle) {
            case CARD_STYLE_SUPER:
                return IUiCard.STYLE_SUPER;
            case CARD_STYLE_LARGE:
                return IUiCard.STYLE_LARGE;
            case CARD_STYLE_MEDIUM:
                return IUiCard.STYLE_MEDIUM;
            case CARD_STYLE_SMALL:
                return IUiCard.STYLE_SMALL;
            default:
                return IUiCard.STYLE_SMALL;
        }
    }

    /**
     * A room card with CARD_STYLE_LARGE gives 6 * 100 + 1 = 601, and the head placeholder gives 96
     * * 100 + 8 = 9608. IUiCardKt.getCardType and getCardStyleByType split such a number back into
     * type and style.
     */
    public int getViewType() {
        return IUiCardKt.getViewTypeByStyle(cardType, getViewStyle());
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardContentId() {
        return cardContentId;
    }

    public void setCardContentId(String cardContentId) {
        this.cardContentId = cardContentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getCardStyle() {
        return cardStyle;
    }

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    public InvalidCardData getInvalidCardExt() {
        return invalidCardExt;
    }

    public void setInvalidCardExt(InvalidCardData invalidCardExt) {
        this.invalidCardExt = invalidCardExt;
    }

    public int getCardState() {
        return cardState;
    }

    public void setCardState(int cardState) {
        this.cardState = cardState;
    }


    public List<SceneRuleInRoomBean> getRules() {
        return rules;
    }

    public void setRules(List<SceneRuleInRoomBean> rules) {
        this.rules = rules;
    }

    public List<DeviceAndGroupIdBean> getHideDevices() {
        return hideDevices;
    }

    public void setHideDevices(List<DeviceAndGroupIdBean> hideDevices) {
        this.hideDevices = hideDevices;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public CardInfoBean getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfoBean cardInfo) {
        this.cardInfo = cardInfo;
    }

    public boolean isCardValid() {
        return cardState == 1;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
