/*
 * Holds a lottery campaign as parsed from JSON by fastjson. The @JSONField names map snake_case
 * keys onto camelCase fields in five sections: basic identity and timing, decoration assets,
 * extended draw settings, the prize list and the rule list. The outer class only groups those
 * sections and adds a totalPoint counter. The nested static classes carry the data and have no
 * behaviour beyond getters and setters, so fastjson fills them through the setters and callers
 * read them back through the getters. Any key missing from the payload leaves its field at the
 * Java default: null for objects, strings and lists, and 0 for ints.
 */
package com.belnovia.belnovia.business.pay.paycomplete.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * Describe：抽奖BEAN
 */

public class LotteryBean implements INoProguard {
    /**
     * The two presentation shapes are plain string literals whose words match the inline_ and
     * layer_ prefixes in DecorateBean. Nothing in this class compares against them. When matching
     * a parsed string such as getPersentShape() to them, use equals and not ==, because a string
     * read from JSON is a different instance from the constant.
     */
    public static final String PRESENT_SHAPE_INLINE = "inline";
    public static final String PRESENT_SHAPE_LAYER = "layer";

    /**
     * Each section below is null when its key is missing, so check it before chaining. For
     * example, getBasic().getName() throws a NullPointerException when the payload had no basic
     * object.
     */
    @JSONField(name = "basic")
    private BasicBean basic;
    @JSONField(name = "decorate")
    private DecorateBean decorate;
    @JSONField(name = "extend")
    private ExtendBean extend;
    /**
     * prize and rule keep the order of the JSON array. A missing key leaves null rather than an
     * empty list, while an explicit [] gives an empty list, so callers that iterate must handle
     * both.
     */
    @JSONField(name = "prize")
    private List<PrizeBean> prize;
    @JSONField(name = "rule")
    private List<RuleBean> rule;
    private int totalPoint;

    public BasicBean getBasic() {
        return basic;
    }

    public DecorateBean getDecorate() {
        return decorate;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public List<PrizeBean> getPrize() {
        return prize;
    }

    public List<RuleBean> getRule() {
        return rule;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setBasic(BasicBean basic) {
        this.basic = basic;
    }

    public void setDecorate(DecorateBean decorate) {
        this.decorate = decorate;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setPrize(List<PrizeBean> prize) {
        this.prize = prize;
    }

    public void setRule(List<RuleBean> rule) {
        this.rule = rule;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    /**
     * Holds the identity and time window of the campaign. The four time fields keep the raw
     * strings from the payload, and nothing here parses or compares them. Any check that
     * start_time comes before end_time, or where pre_display_time falls, is left to whoever reads
     * these values.
     */
    public static class BasicBean implements INoProguard {
        @JSONField(name = "create_time")
        private String createTime;
        @JSONField(name = "end_time")
        private String endTime;
        /**
         * id is an int, so a missing key reads as 0. That cannot be told apart from a real id of
         * 0.
         */
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "marketing_code")
        private String marketingCode;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "pre_display_time")
        private String preDisplayTime;
        @JSONField(name = "start_time")
        private String startTime;

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getMarketingCode() {
            return marketingCode;
        }

        public String getName() {
            return name;
        }

        public String getPreDisplayTime() {
            return preDisplayTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMarketingCode(String marketingCode) {
            this.marketingCode = marketingCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPreDisplayTime(String preDisplayTime) {
            this.preDisplayTime = preDisplayTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Holds the visual settings, split into inline_ fields and layer_ fields, plus rule and
     * win-button assets. Colours and backgrounds are kept as plain strings, and nothing here
     * checks their format.
     */
    public static class DecorateBean implements INoProguard {
        @JSONField(name = "draw_lamp_color")
        private String drawLampColor;
        @JSONField(name = "inline_background")
        private String inlineBackground;
        /**
         * Each button background is a nested object with normal and finish strings, not a single
         * string, so the JSON value for these keys must be an object. The field is null when the
         * key is missing.
         */
        @JSONField(name = "inline_button_background")
        private InlineButtonBackgroundBean inlineButtonBackground;
        @JSONField(name = "layer_background")
        private String layerBackground;
        @JSONField(name = "layer_background_color")
        private String layerBackgroundColor;
        @JSONField(name = "layer_button_background")
        private LayerButtonBackgroundBean layerButtonBackground;
        /**
         * layerRuleDisplay is kept as an int and its values are not decoded in this class. A
         * missing key reads as 0, the same as an explicit 0.
         */
        @JSONField(name = "layer_rule_display")
        private int layerRuleDisplay;
        @JSONField(name = "layer_title")
        private String layerTitle;
        /**
         * marketing_id appears separately in DecorateBean, ExtendBean, PrizeBean and RuleBean.
         * Nothing here checks that these values agree with each other or with BasicBean's id.
         */
        @JSONField(name = "marketing_id")
        private int marketingId;
        @JSONField(name = "rule_background")
        private String ruleBackground;
        @JSONField(name = "rule_name")
        private String ruleName;
        @JSONField(name = "win_button_background")
        private WinButtonBackgroundBean winButtonBackground;

        public String getDrawLampColor() {
            return drawLampColor;
        }

        public String getInlineBackground() {
            return inlineBackground;
        }

        public InlineButtonBackgroundBean getInlineButtonBackground() {
            return inlineButtonBackground;
        }

        public String getLayerBackground() {
            return layerBackground;
        }

        public String getLayerBackgroundColor() {
            return layerBackgroundColor;
        }

        public LayerButtonBackgroundBean getLayerButtonBackground() {
            return layerButtonBackground;
        }

        public int getLayerRuleDisplay() {
            return layerRuleDisplay;
        }

        public String getLayerTitle() {
            return layerTitle;
        }

        public int getMarketingId() {
            return marketingId;
        }

        public String getRuleBackground() {
            return ruleBackground;
        }

        public String getRuleName() {
            return ruleName;
        }

        public WinButtonBackgroundBean getWinButtonBackground() {
            return winButtonBackground;
        }

        public void setDrawLampColor(String drawLampColor) {
            this.drawLampColor = drawLampColor;
        }

        public void setInlineBackground(String inlineBackground) {
            this.inlineBackground = inlineBackground;
        }

        public void setInlineButtonBackground(InlineButtonBackgroundBean inlineButtonBackground) {
            this.inlineButtonBackground = inlineButtonBackground;
        }

        public void setLayerBackground(String layerBackground) {
            this.layerBackground = layerBackground;
        }

        public void setLayerBackgroundColor(String layerBackgroundColor) {
            this.layerBackgroundColor = layerBackgroundColor;
        }

        public void setLayerButtonBackground(LayerButtonBackgroundBean layerButtonBackground) {
            this.layerButtonBackground = layerButtonBackground;
        }

        public void setLayerRuleDisplay(int layerRuleDisplay) {
            this.layerRuleDisplay = layerRuleDisplay;
        }

        public void setLayerTitle(String layerTitle) {
            this.layerTitle = layerTitle;
        }

        public void setMarketingId(int marketingId) {
            this.marketingId = marketingId;
        }

        public void setRuleBackground(String ruleBackground) {
            this.ruleBackground = ruleBackground;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }

        public void setWinButtonBackground(WinButtonBackgroundBean winButtonBackground) {
            this.winButtonBackground = winButtonBackground;
        }

        /**
         * Has the same two keys, finish and normal, as InlineButtonBackgroundBean but is a
         * separate type. One cannot be passed where the other is expected even though their shapes
         * are identical.
         */
        public static class LayerButtonBackgroundBean implements INoProguard {
            @JSONField(name = "finish")
            private String finish;
            @JSONField(name = "normal")
            private String normal;

            public String getFinish() {
                return finish;
            }

            public String getNormal() {
                return normal;
            }

            public void setFinish(String finish) {
                this.finish = finish;
            }

            public void setNormal(String normal) {
                this.normal = normal;
            }
        }

        public static class InlineButtonBackgroundBean implements INoProguard {
            @JSONField(name = "finish")
            private String finish;
            @JSONField(name = "normal")
            private String normal;

            public String getFinish() {
                return finish;
            }

            public String getNormal() {
                return normal;
            }

            public void setFinish(String finish) {
                this.finish = finish;
            }

            public void setNormal(String normal) {
                this.normal = normal;
            }
        }

        /**
         * Unlike the two button types above, this one is keyed by left and right instead of normal
         * and finish. Both strings are null when missing.
         */
        public static class WinButtonBackgroundBean implements INoProguard {
            @JSONField(name = "left")
            private String left;
            @JSONField(name = "right")
            private String right;

            public String getLeft() {
                return left;
            }

            public String getRight() {
                return right;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            public void setRight(String right) {
                this.right = right;
            }
        }
    }

    /**
     * Holds the draw settings: eight int fields, which read as 0 when missing, and two strings.
     * The values are stored exactly as received. No relation among them, such as between
     * expend_point, given_point, draw_nums and user_limit, is enforced here.
     */
    public static class ExtendBean implements INoProguard {
        @JSONField(name = "category")
        private int category;
        @JSONField(name = "create_time")
        private String createTime;
        @JSONField(name = "draw_nums")
        private int drawNums;
        @JSONField(name = "expend_point")
        private int expendPoint;
        @JSONField(name = "given_condition")
        private int givenCondition;
        @JSONField(name = "given_point")
        private int givenPoint;
        @JSONField(name = "marketing_id")
        private int marketingId;
        @JSONField(name = "miss_jump")
        private String missJump;
        /**
         * The payload key is spelled persent_shape and the accessors follow that spelling. The
         * annotation name must stay exactly as written to match the key. The value is a free
         * string, so it may hold something other than the two PRESENT_SHAPE constants, or be null.
         */
        @JSONField(name = "persent_shape")
        private String persentShape;
        @JSONField(name = "user_limit")
        private int userLimit;

        public int getCategory() {
            return category;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDrawNums() {
            return drawNums;
        }

        public int getExpendPoint() {
            return expendPoint;
        }

        public int getGivenCondition() {
            return givenCondition;
        }

        public int getGivenPoint() {
            return givenPoint;
        }

        public int getMarketingId() {
            return marketingId;
        }

        public String getMissJump() {
            return missJump;
        }

        public String getPersentShape() {
            return persentShape;
        }

        public int getUserLimit() {
            return userLimit;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDrawNums(int drawNums) {
            this.drawNums = drawNums;
        }

        public void setExpendPoint(int expendPoint) {
            this.expendPoint = expendPoint;
        }

        public void setGivenCondition(int givenCondition) {
            this.givenCondition = givenCondition;
        }

        public void setGivenPoint(int givenPoint) {
            this.givenPoint = givenPoint;
        }

        public void setMarketingId(int marketingId) {
            this.marketingId = marketingId;
        }

        public void setMissJump(String missJump) {
            this.missJump = missJump;
        }

        public void setPersentShape(String persentShape) {
            this.persentShape = persentShape;
        }

        public void setUserLimit(int userLimit) {
            this.userLimit = userLimit;
        }
    }

    /**
     * Describes one prize entry. Every field maps to a snake_case key except lotteryCouponBean,
     * which attaches a LotteryCouponBean to the prize.
     */
    public static class PrizeBean implements INoProguard {
        @JSONField(name = "create_time")
        private String createTime;
        @JSONField(name = "enterprise_code")
        private String enterpriseCode;
        @JSONField(name = "enterprise_name")
        private String enterpriseName;
        @JSONField(name = "giveaway_cate")
        private int giveawayCate;
        @JSONField(name = "id")
        private int id;
        private LotteryCouponBean lotteryCouponBean;
        @JSONField(name = "marketing_id")
        private int marketingId;
        @JSONField(name = "prize_name")
        private String prizeName;
        @JSONField(name = "prize_pic")
        private PrizePicBean prizePic;
        @JSONField(name = "prize_type")
        private int prizeType;
        /**
         * prize_val and receive_limit are strings, not numbers, unlike the int user_limit in
         * ExtendBean. Any arithmetic on them needs the caller to parse them first and to handle
         * text that is not numeric.
         */
        @JSONField(name = "prize_val")
        private String prizeVal;
        @JSONField(name = "receive_limit")
        private String receiveLimit;
        /**
         * sort is only carried as an int. Nothing in this class orders the prize list by it, so
         * the list keeps the payload order unless a caller sorts it.
         */
        @JSONField(name = "sort")
        private int sort;

        public String getCreateTime() {
            return createTime;
        }

        public String getEnterpriseCode() {
            return enterpriseCode;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public int getGiveawayCate() {
            return giveawayCate;
        }

        public int getId() {
            return id;
        }

        public LotteryCouponBean getLotteryCouponBean() {
            return lotteryCouponBean;
        }

        public int getMarketingId() {
            return marketingId;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public PrizePicBean getPrizePic() {
            return prizePic;
        }

        public int getPrizeType() {
            return prizeType;
        }

        public String getPrizeVal() {
            return prizeVal;
        }

        public String getReceiveLimit() {
            return receiveLimit;
        }

        public int getSort() {
            return sort;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEnterpriseCode(String enterpriseCode) {
            this.enterpriseCode = enterpriseCode;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setGiveawayCate(int giveawayCate) {
            this.giveawayCate = giveawayCate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLotteryCouponBean(LotteryCouponBean lotteryCouponBean) {
            this.lotteryCouponBean = lotteryCouponBean;
        }

        public void setMarketingId(int marketingId) {
            this.marketingId = marketingId;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public void setPrizePic(PrizePicBean prizePic) {
            this.prizePic = prizePic;
        }

        public void setPrizeType(int prizeType) {
            this.prizeType = prizeType;
        }

        public void setPrizeVal(String prizeVal) {
            this.prizeVal = prizeVal;
        }

        public void setReceiveLimit(String receiveLimit) {
            this.receiveLimit = receiveLimit;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        /**
         * Holds image references for a prize. big and h5 come from annotated keys, while inline
         * has no annotation and binds under its own property name. Any of the three may be null.
         */
        public static class PrizePicBean implements INoProguard {
            @JSONField(name = "big")
            private String big;
            @JSONField(name = "h5")
            private String h5;
            private String inline;
            public String getBig() {
                return big;
            }

            public String getH5() {
                return h5;
            }

            public String getInline() {
                return inline;
            }

            public void setBig(String big) {
                this.big = big;
            }

            public void setH5(String h5) {
                this.h5 = h5;
            }

            public void setInline(String inline) {
                this.inline = inline;
            }
        }
    }

    /**
     * Holds one rule entry with a title and content. content is kept as the raw string, and
     * nothing here formats or trims it.
     */
    public static class RuleBean implements INoProguard {
        @JSONField(name = "content")
        private String content;
        @JSONField(name = "create_time")
        private String createTime;
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "marketing_id")
        private int marketingId;
        @JSONField(name = "title")
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getMarketingId() {
            return marketingId;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMarketingId(int marketingId) {
            this.marketingId = marketingId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
