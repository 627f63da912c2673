/*
 * Models a group-buy campaign read from JSON by fastjson. Every field names its key through
 * @JSONField, including the fields of the nested MktMainBean and SpellLevelBean. The top level
 * holds counts, status, delivery settings and a minimum price, plus one MktMainBean with the
 * campaign's general record and a list of SpellLevelBean price levels. Absent keys leave numbers
 * at 0 and strings, objects and lists at null, so a missing value cannot be told apart from a real
 * 0.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class GoodsSpellBean implements INoProguard {

    /**
     * The outer id is a long, while SpellLevelBean.id is an int, so the two are not
     * interchangeable without a narrowing cast.
     */
    @JSONField(name = "id")
    private long id;
    /**
     * Parsed separately from MktMainBean.marketingCode; each takes its own key at its own level of
     * the JSON.
     */
    @JSONField(name = "marketing_code")
    private String marketingCode;
    /**
     * deliveryDay is a long and deliveryDayType an int; this class gives no meaning to their
     * values and does not check them.
     */
    @JSONField(name = "delivery_day")
    private long deliveryDay;
    @JSONField(name = "delivery_day_type")
    private int deliveryDayType;
    @JSONField(name = "spell_type")
    private int spellType;
    /**
     * spellNum and spellPeople are separate int keys that default to 0 independently.
     */
    @JSONField(name = "spell_num")
    private int spellNum;
    @JSONField(name = "spell_people")
    private int spellPeople;
    @JSONField(name = "spell_status")
    private int spellStatus;
    @JSONField(name = "next_level")
    private int nextLevel;
    /**
     * Kept as a string, like SpellLevelBean.price, so the value passes through as received without
     * numeric parsing.
     */
    @JSONField(name = "min_price")
    private String minPrice;
    /**
     * Free text read under the key "rule".
     */
    @JSONField(name = "rule")
    private String rule;
    @JSONField(name = "threshold")
    private int threshold;
    /**
     * A nested JSON object; stays null if the key is absent, so callers must check before reading
     * its fields.
     */
    @JSONField(name = "mkt_main")
    private MktMainBean mktMain;
    /**
     * Stays null, not empty, when the key is absent.
     */
    @JSONField(name = "spell_level")
    private List<SpellLevelBean> spellLevel;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMarketingCode() {
        return marketingCode;
    }

    public void setMarketingCode(String marketingCode) {
        this.marketingCode = marketingCode;
    }

    public long getDeliveryDay() {
        return deliveryDay;
    }

    public void setDeliveryDay(long deliveryDay) {
        this.deliveryDay = deliveryDay;
    }

    public int getDeliveryDayType() {
        return deliveryDayType;
    }

    public void setDeliveryDayType(int deliveryDayType) {
        this.deliveryDayType = deliveryDayType;
    }

    public int getSpellType() {
        return spellType;
    }

    public void setSpellType(int spellType) {
        this.spellType = spellType;
    }

    public int getSpellNum() {
        return spellNum;
    }

    public void setSpellNum(int spellNum) {
        this.spellNum = spellNum;
    }

    public int getSpellPeople() {
        return spellPeople;
    }

    public void setSpellPeople(int spellPeople) {
        this.spellPeople = spellPeople;
    }

    public int getSpellStatus() {
        return spellStatus;
    }

    public void setSpellStatus(int spellStatus) {
        this.spellStatus = spellStatus;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public MktMainBean getMktMain() {
        return mktMain;
    }

    public void setMktMain(MktMainBean mktMain) {
        this.mktMain = mktMain;
    }

    public List<SpellLevelBean> getSpellLevel() {
        return spellLevel;
    }

    public void setSpellLevel(List<SpellLevelBean> spellLevel) {
        this.spellLevel = spellLevel;
    }

    /**
     * The campaign's general record. Its times are longs and its descriptive fields are plain
     * strings, taken as received.
     */
    public static class MktMainBean implements INoProguard {

        @JSONField(name = "id")
        private long id;
        @JSONField(name = "marketing_code")
        private String marketingCode;
        @JSONField(name = "marketing_type")
        private String marketingType;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "app_platform")
        private String appPlatform;
        /**
         * A long, so ids beyond the int range parse without loss.
         */
        @JSONField(name = "business_id")
        private long businessId;
        /**
         * preDisplayTime, startTime and endTime are all longs; this class applies no unit or
         * ordering check between them.
         */
        @JSONField(name = "pre_display_time")
        private long preDisplayTime;
        @JSONField(name = "start_time")
        private long startTime;
        @JSONField(name = "end_time")
        private long endTime;
        @JSONField(name = "status")
        private int status;
        /**
         * Kept as a raw string, so any structure inside it is left for the caller to parse.
         */
        @JSONField(name = "extra_info")
        private String extraInfo;
        @JSONField(name = "use_scope")
        private String useScope;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getMarketingCode() {
            return marketingCode;
        }

        public void setMarketingCode(String marketingCode) {
            this.marketingCode = marketingCode;
        }

        public String getMarketingType() {
            return marketingType;
        }

        public void setMarketingType(String marketingType) {
            this.marketingType = marketingType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAppPlatform() {
            return appPlatform;
        }

        public void setAppPlatform(String appPlatform) {
            this.appPlatform = appPlatform;
        }

        public long getBusinessId() {
            return businessId;
        }

        public void setBusinessId(long businessId) {
            this.businessId = businessId;
        }

        public long getPreDisplayTime() {
            return preDisplayTime;
        }

        public void setPreDisplayTime(long preDisplayTime) {
            this.preDisplayTime = preDisplayTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
        }

        public String getUseScope() {
            return useScope;
        }

        public void setUseScope(String useScope) {
            this.useScope = useScope;
        }
    }

    /**
     * One price level of the campaign: number, price and level are independent keys, and the list
     * order comes straight from the JSON array.
     */
    public static class SpellLevelBean implements INoProguard {

        @JSONField(name = "id")
        private int id;
        @JSONField(name = "number")
        private int number;
        /**
         * A string, so values are shown as received without rounding.
         */
        @JSONField(name = "price")
        private String price;
        @JSONField(name = "level")
        private int level;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
