/*
 * Carries one module of the home marketing screen, either as fastjson binds it from JSON or as it
 * is assembled from a module description plus that module's content. The three-argument
 * constructor does the merge in two steps. It first takes content from its data argument, chosen
 * by the int component kind. It then lays the module's layout fields (titles, colours, style,
 * column count, background, button, links) over the result. It fills child, labels, icon and back
 * URL from the module only where the content left them null. Nested ListBean and ActivityBean are
 * the shapes behind the list and activity fields, and VideoBean is a separate serializable video
 * record. Every accessor is a plain getter or setter with no checks, so nulls and zeros pass
 * through unchanged.
 */
package com.belnovia.belnovia.business.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.business.platformhome.model.HealthFoodsBean;
import com.belnovia.belnovia.business.presale.model.PreSaleListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 营销中心列表数据
 */
public class HomeCommonMarketBean implements INoProguard {

    private HomeMarketingModuleBean.BackgroundBean background;
    /**
     * Content wins here: on the activity path this is taken from the content, and the module's
     * back URL is used only if that left it null.
     */
    @JSONField(name = "back_url")
    private String backUrl;
    /**
     * The module exposes this as getButton(), and the constructor stores it here under the
     * buttonBean property name.
     */
    private HomeMarketingModuleBean.ButtonBean buttonBean;
    /**
     * Content first, module second: a null child from content falls back to the module's child
     * list. An empty but non-null list from content is kept and hides the module's list.
     */
    private List<HomeMarketingModuleBean.ChildListBean> child;
    @JSONField(name = "component_id")
    private String componentId;
    @JSONField(name = "component_name")
    private String componentName;
    /**
     * A String compared against HomeMarketingModuleBean's string constants. It is a separate value
     * from the int COMPONENT_TYPE_* kinds declared in this class, which only steer the
     * constructor.
     */
    @JSONField(name = "component_type")
    private String componentType;
    /**
     * The content's own title is never copied. With a module given, this is always the module's
     * title, even when that is null.
     */
    private String title;
    @JSONField(name = "sub_title")
    private String subtitle;
    @JSONField(name = "sub_title_color")
    private String subTitleColor;
    @JSONField(name = "title_color")
    private String titleColor;
    /**
     * Same precedence as backUrl: the content's icon first, the module's icon only when that is
     * null.
     */
    private String icon;
    /**
     * Set only by JSON, the setter or the activity path. The goods-module path leaves it at 0 even
     * when list holds items, so it need not match list.size().
     */
    private int total;
    /**
     * Filled by the goods kind from data, or by the activity kind from the content. It stays null
     * for the other kinds.
     */
    private List<ListBean> list;
    /**
     * Int flag copied only from activity content, so it stays 0 for every other kind.
     */
    private int isBasicFinish;
    /**
     * Besides being copied from the module, the module's child style is also the last fallback for
     * activityType.
     */
    @JSONField(name = "child_style")
    private String childStyle;
    /** 列数量 */
    @JSONField(name = "column_num")
    private int columnNum;
    /** 描述 */
    @JSONField(name = "activity_content")
    private String activityContent;
    /**
     * Always overwritten from the module when one is given. No content value is ever copied into
     * it.
     */
    @JSONField(name = "head_icon")
    private String headIcon;
    /** 社群列表数据 */
    private CommunityListBean communityListBean;
    /** 今日健康食材bean */
    private HealthFoodsBean todayHealthFoodsBean;
    /** 明日健康食材bean */
    private HealthFoodsBean tomorrowHealthFoodsBean;
    /** 预售列表 */
    private List<PreSaleListBean.PreSaleGoodsBean> preSaleList;
    /** 来源 */
    private String source;
    /** 健康食材数据 */
    private HomeHealthFoodsBean healthFoodsBean;
    /** 扣减完成标识 */
    private int isReduceFinish;
    /** 活动参数bean */
    private ActivityBean activity;
    /** 标签bean */
    private HealthLabelBean labels;
    /** 跳转链接 */
    @JSONField(name = "jump_url")
    private String jumpUrl;

    /**
     * How the home view model built a module from the module list: from the module alone, with the
     * module's goods, with community health foods, with presale goods, or from the marketing
     * content the server returned for the module.
     */
    public static final int COMPONENT_TYPE_MARKETING_MODULE = 1;
    public static final int COMPONENT_TYPE_GOODS_MODULE = 2;
    public static final int COMPONENT_TYPE_HEALTH_SIMPLE = 3;
    public static final int COMPONENT_TYPE_PRESALE_SIMPLE = 4;
    /**
     * Only this kind reads data as a HomeCommonMarketBean. If data is anything else, null
     * included, nothing is copied and the bean is built from the module alone.
     */
    public static final int COMPONENT_TYPE_ACTIVITY = 5;

    /**
     * Gives fastjson a no-argument constructor for binding JSON. Every field stays at its default
     * (null, 0) until the JSON values are set.
     */
    public HomeCommonMarketBean() {
    }

    /**
     * Passes null data. The goods and presale kinds then leave their lists null. The health kind
     * still creates a HomeHealthFoodsBean, with a null list. The activity kind copies nothing
     * because the instanceof test fails.
     */
    public HomeCommonMarketBean(int componentKind, HomeMarketingModuleBean.ListBean module) {
        this(componentKind, module, null);
    }

    /**
     * data is the goods list (goods module), the health foods list (health), the presale goods list
     * (presale) or the server's marketing bean (activity); the module's own fields are laid over it
     * so the adapter finds the module's layout and titles.
     */
    @SuppressWarnings("unchecked")
    public HomeCommonMarketBean(int componentKind, HomeMarketingModuleBean.ListBean module, Object data) {
        // The instanceof test also rejects null. So an activity kind with null data skips straight
        // to the module step.
        if (componentKind == COMPONENT_TYPE_ACTIVITY && data instanceof HomeCommonMarketBean) {
            HomeCommonMarketBean content = (HomeCommonMarketBean) data;
            // Assigns references, not copies: this bean and the content share the same lists and
            // nested beans, so a change through one is seen through the other.
            list = content.list;
            child = content.child;
            total = content.total;
            activity = content.activity;
            // activityId comes only from the content here; the module step never sets it.
            // activityType is not taken from the content at all.
            activityId = content.activityId;
            isBasicFinish = content.isBasicFinish;
            isReduceFinish = content.isReduceFinish;
            communityListBean = content.communityListBean;
            todayHealthFoodsBean = content.todayHealthFoodsBean;
            tomorrowHealthFoodsBean = content.tomorrowHealthFoodsBean;
            preSaleList = content.preSaleList;
            healthFoodsBean = content.healthFoodsBean;
            labels = content.labels;
            icon = content.icon;
            backUrl = content.backUrl;
        } else if (componentKind == COMPONENT_TYPE_GOODS_MODULE) {
            // Under erasure the cast checks only that data is a List (or null). A list of some
            // other element type is accepted here and fails only when an element is read as a
            // ListBean.
            list = (List<ListBean>) data;
        } else if (componentKind == COMPONENT_TYPE_HEALTH_SIMPLE) {
            // A new wrapper is made even when data is null, so for this kind getHealthFoodsBean()
            // is never null while its list may be.
            healthFoodsBean = new HomeHealthFoodsBean();
            healthFoodsBean.setList((List<HomeHealthFoodsBean.ListBean>) data);
        } else if (componentKind == COMPONENT_TYPE_PRESALE_SIMPLE) {
            // Stores the caller's list itself, so later changes to that list show through
            // getPreSaleList().
            preSaleList = (List<PreSaleListBean.PreSaleGoodsBean>) data;
        }
        // With no module, only the data step above has run, and all layout fields stay null or 0.
        if (module == null) {
            return;
        }
        // A module without an activity type is laid out by its kind: dynamic modules by their
        // condition, content modules by their content source, the others by their child style.
        String type = module.getActivityType();
        // Example: a module whose activity type is "" and whose component type equals
        // HomeMarketingModuleBean.COMPONENT_TYPE_DYNAMIC gets its condition as the type. A
        // non-empty activity type is used as is. The chosen fallback may itself be null.
        if (type == null || type.isEmpty()) {
            if (HomeMarketingModuleBean.COMPONENT_TYPE_DYNAMIC.equals(module.getComponentType())) {
                type = module.getCondition();
            } else if (HomeMarketingModuleBean.COMPONENT_TYPE_CONTENT.equals(module.getComponentType())) {
                type = module.getContentSource();
            } else {
                type = module.getChildStyle();
            }
        }
        // Always the module-derived value when a module is given, because the content's
        // activityType is never copied.
        activityType = type;
        activityContent = module.getActivityContent();
        componentId = module.getComponentId();
        componentName = module.getComponentName();
        componentType = module.getComponentType();
        childStyle = module.getChildStyle();
        columnNum = module.getColumnNum();
        headIcon = module.getHeadIcon();
        title = module.getTitle();
        subtitle = module.getSubtitle();
        titleColor = module.getTitleColor();
        subTitleColor = module.getSubTitleColor();
        // Each of these overwrites unconditionally. A null on the module therefore clears any
        // value, unlike the four null-guarded fields below.
        background = module.getBackground();
        buttonBean = module.getButton();
        source = module.getSource();
        jumpUrl = module.getJumpUrl();
        // These four are the only fields where content takes priority over the module. A null left
        // by the content, or by a kind that never sets the field, is replaced with the module's
        // value.
        if (child == null) {
            child = module.getChild();
        }
        if (labels == null) {
            labels = module.getLabels();
        }
        if (icon == null) {
            icon = module.getIcon();
        }
        if (backUrl == null) {
            backUrl = module.getBackUrl();
        }
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    /**
     * Set by JSON (key activity_id), by the setter, or from activity content in the constructor.
     * The module never sets it.
     */
    @JSONField(name = "activity_id")
    private String activityId;
    /**
     * After the three-argument constructor with a module, this holds the module-derived type;
     * otherwise it holds the JSON value.
     */
    @JSONField(name = "activity_type")
    private String activityType;

    public String getBackUrl() {
        return backUrl;
    }

    public HomeMarketingModuleBean.BackgroundBean getBackground() {
        return background;
    }

    public HomeMarketingModuleBean.ButtonBean getButtonBean() {
        return buttonBean;
    }

    public List<HomeMarketingModuleBean.ChildListBean> getChild() {
        return child;
    }

    public String getChildStyle() {
        return childStyle;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public CommunityListBean getCommunityListBean() {
        return communityListBean;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getComponentType() {
        return componentType;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    /**
     * For the health kind this is always the wrapper the constructor created. For other kinds it
     * is null unless JSON, the setter or activity content supplied it.
     */
    public HomeHealthFoodsBean getHealthFoodsBean() {
        return healthFoodsBean;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsBasicFinish() {
        return isBasicFinish;
    }

    public int getIsReduceFinish() {
        return isReduceFinish;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public HealthLabelBean getLabels() {
        return labels;
    }

    /**
     * Null unless set by JSON, the setter, the goods kind or activity content. The constructor
     * never turns null into an empty list.
     */
    public List<ListBean> getList() {
        return list;
    }

    public List<PreSaleListBean.PreSaleGoodsBean> getPreSaleList() {
        return preSaleList;
    }

    public String getSource() {
        return source;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public HealthFoodsBean getTodayHealthFoodsBean() {
        return todayHealthFoodsBean;
    }

    public HealthFoodsBean getTomorrowHealthFoodsBean() {
        return tomorrowHealthFoodsBean;
    }

    public int getTotal() {
        return total;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setBackground(HomeMarketingModuleBean.BackgroundBean background) {
        this.background = background;
    }

    public void setButtonBean(HomeMarketingModuleBean.ButtonBean buttonBean) {
        this.buttonBean = buttonBean;
    }

    public void setChild(List<HomeMarketingModuleBean.ChildListBean> child) {
        this.child = child;
    }

    public void setChildStyle(String childStyle) {
        this.childStyle = childStyle;
    }

    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    public void setCommunityListBean(CommunityListBean communityListBean) {
        this.communityListBean = communityListBean;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setHealthFoodsBean(HomeHealthFoodsBean healthFoodsBean) {
        this.healthFoodsBean = healthFoodsBean;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsBasicFinish(int isBasicFinish) {
        this.isBasicFinish = isBasicFinish;
    }

    public void setIsReduceFinish(int isReduceFinish) {
        this.isReduceFinish = isReduceFinish;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLabels(HealthLabelBean labels) {
        this.labels = labels;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPreSaleList(List<PreSaleListBean.PreSaleGoodsBean> preSaleList) {
        this.preSaleList = preSaleList;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTodayHealthFoodsBean(HealthFoodsBean todayHealthFoodsBean) {
        this.todayHealthFoodsBean = todayHealthFoodsBean;
    }

    public void setTomorrowHealthFoodsBean(HealthFoodsBean tomorrowHealthFoodsBean) {
        this.tomorrowHealthFoodsBean = tomorrowHealthFoodsBean;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One goods item in a module's list. Prices stay as strings exactly as received, and ids are
     * longs except shopId, which is an int.
     */
    public static class ListBean implements INoProguard {
        /** 商品信息 */

        @JSONField(name = "goods_name")
        private String goodsName;
        @JSONField(name = "spu_id")
        private long spuId;
        @JSONField(name = "sku_id")
        private long skuId;
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;
        @JSONField(name = "shop_id")
        private int shopId;
        @JSONField(name = "marking_price")
        private String markingPrice;
        @JSONField(name = "exchange_price")
        private String exchangePrice;
        @JSONField(name = "selling_price")
        private String sellingPrice;
        @JSONField(name = "deposit_price")
        private String depositPrice;
        @JSONField(name = "exchange_score")
        private int exchangeScore;
        @JSONField(name = "img_url")
        private String imgUrl;
        /**
         * subhead, sub_head and spu_subhead are three separate JSON keys, each kept in its own
         * field. Nothing here merges them or prefers one over another.
         */
        @JSONField(name = "subhead")
        private String subhead;
        @JSONField(name = "sub_head")
        private String subHead;
        @JSONField(name = "spu_subhead")
        private String spuSubhead;
        @JSONField(name = "is_sell_out")
        private int isSellOut;
        @JSONField(name = "is_new_goods")
        private int isNewGoods;
        @JSONField(name = "event_type")
        private String eventType;
        /**
         * Uses HomeGoodListBean.PromotionsBean, so a change to that class also changes how this
         * item's promotions parse.
         */
        @JSONField(name = "promotions")
        private List<HomeGoodListBean.PromotionsBean> promotions;
        private List<String> tags;
        private String source;

        public String getDepositPrice() {
            return depositPrice;
        }

        public String getEventType() {
            return eventType;
        }

        public String getExchangePrice() {
            return exchangePrice;
        }

        public int getExchangeScore() {
            return exchangeScore;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsNewGoods() {
            return isNewGoods;
        }

        public int getIsSellOut() {
            return isSellOut;
        }

        public String getMarkingPrice() {
            return markingPrice;
        }

        public List<HomeGoodListBean.PromotionsBean> getPromotions() {
            return promotions;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public long getShopGoodsId() {
            return shopGoodsId;
        }

        public int getShopId() {
            return shopId;
        }

        public long getSkuId() {
            return skuId;
        }

        public String getSource() {
            return source;
        }

        public long getSpuId() {
            return spuId;
        }

        public String getSpuSubhead() {
            return spuSubhead;
        }

        public String getSubHead() {
            return subHead;
        }

        public String getSubhead() {
            return subhead;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setDepositPrice(String depositPrice) {
            this.depositPrice = depositPrice;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public void setExchangePrice(String exchangePrice) {
            this.exchangePrice = exchangePrice;
        }

        public void setExchangeScore(int exchangeScore) {
            this.exchangeScore = exchangeScore;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsNewGoods(int isNewGoods) {
            this.isNewGoods = isNewGoods;
        }

        public void setIsSellOut(int isSellOut) {
            this.isSellOut = isSellOut;
        }

        public void setMarkingPrice(String markingPrice) {
            this.markingPrice = markingPrice;
        }

        public void setPromotions(List<HomeGoodListBean.PromotionsBean> promotions) {
            this.promotions = promotions;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSpuId(long spuId) {
            this.spuId = spuId;
        }

        public void setSpuSubhead(String spuSubhead) {
            this.spuSubhead = spuSubhead;
        }

        public void setSubHead(String subHead) {
            this.subHead = subHead;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        /** 是否显示查看更多 */
        private boolean isMoreButton;

        /** 设置 是否是查看更多按钮 */
        public void setMoreButton(boolean moreButton) {
            isMoreButton = moreButton;
        }

        /** 获取 是否是查看更多按钮 */
        public boolean isMoreButton() {
            // No @JSONField, so fastjson binds this boolean by the property name moreButton, taken
            // from isMoreButton()/setMoreButton. It defaults to false.
            return isMoreButton;
        }
    }

    /**
     * Activity timing for a module: start, end and the server's current time as longs, plus
     * countdown and stock as int flags. Nothing in this class compares the times or converts their
     * unit.
     */
    public static class ActivityBean implements INoProguard {
        /**
         * activity_code :
         * activity_end_time : 0
         * activity_name :
         * activity_start_time : 0
         * activity_type :
         * curr_time : 0
         * is_countdown : 0
         * is_stock : 0
         */

        @JSONField(name = "activity_code")
        private String activityCode;
        @JSONField(name = "activity_end_time")
        private long activityEndTime;
        @JSONField(name = "activity_name")
        private String activityName;
        @JSONField(name = "activity_start_time")
        private long activityStartTime;
        @JSONField(name = "activity_type")
        private String activityType;
        /**
         * The Java name differs from the JSON key curr_time. Renaming the field is harmless, but
         * changing the annotation would stop it from binding.
         */
        @JSONField(name = "curr_time")
        private long curTime;
        /**
         * Int flag with default 0, not a boolean. Callers compare its numeric value.
         */
        @JSONField(name = "is_countdown")
        private int isCountdown;
        @JSONField(name = "is_stock")
        private int isStock;
        /** 预售提示参数 */
        @JSONField(name = "pre_release_time")
        private long preReleaseTime;

        public String getActivityCode() {
            return activityCode;
        }

        public long getActivityEndTime() {
            return activityEndTime;
        }

        public String getActivityName() {
            return activityName;
        }

        public long getActivityStartTime() {
            return activityStartTime;
        }

        public String getActivityType() {
            return activityType;
        }

        public long getCurTime() {
            return curTime;
        }

        public int getIsCountdown() {
            return isCountdown;
        }

        public int getIsStock() {
            return isStock;
        }

        public long getPreReleaseTime() {
            return preReleaseTime;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public void setActivityEndTime(long activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityStartTime(long activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setCurTime(long curTime) {
            this.curTime = curTime;
        }

        public void setIsCountdown(int isCountdown) {
            this.isCountdown = isCountdown;
        }

        public void setIsStock(int isStock) {
            this.isStock = isStock;
        }

        public void setPreReleaseTime(long preReleaseTime) {
            this.preReleaseTime = preReleaseTime;
        }
    }

    /**
     * 视频相关信息
     */
    public static class VideoBean implements INoProguard, Serializable {

        /**
         * Unlike the other nested beans, VideoBean also implements Serializable. Its fields are
         * all primitives or strings, so Java serialization needs nothing extra. The int id is
         * separate from the string videoId bound from video_id.
         */
        private int id;
        @JSONField(name = "video_id")
        private String videoId;
        @JSONField(name = "component_id")
        private String componentId;
        @JSONField(name = "cover_url")
        private String coverUrl;
        /**
         * Kept as a long exactly as received; no unit conversion happens here.
         */
        private long duration;
        private int fps;
        private int height;
        /**
         * Size is a string, while width and height are ints, so size is not used for layout
         * arithmetic here.
         */
        private String size;
        private String url;
        @JSONField(name = "video_title")
        private String videoTitle;
        @JSONField(name = "video_sub_title")
        private String videoSubTitle;
        @JSONField(name = "video_intro")
        private String videoIntro;
        @JSONField(name = "dynamic_image")
        private String dynamicImage;
        private int width;

        public String getComponentId() {
            return componentId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public long getDuration() {
            return duration;
        }

        public String getDynamicImage() {
            return dynamicImage;
        }

        public int getFps() {
            return fps;
        }

        public int getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public String getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoIntro() {
            return videoIntro;
        }

        public String getVideoSubTitle() {
            return videoSubTitle;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public int getWidth() {
            return width;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setDynamicImage(String dynamicImage) {
            this.dynamicImage = dynamicImage;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoIntro(String videoIntro) {
            this.videoIntro = videoIntro;
        }

        public void setVideoSubTitle(String videoSubTitle) {
            this.videoSubTitle = videoSubTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
