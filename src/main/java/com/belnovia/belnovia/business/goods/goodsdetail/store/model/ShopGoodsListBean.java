/*
 * Response model for a shop's summary and its goods, mapped from JSON by fastjson through the
 * @JSONField keys. GoodsDetailStoreFragment decides from the status and goodsList fields whether
 * to show the store section at all. The logo's small URL feeds the store icon, and each
 * GoodsListBean feeds one cell of GoodsDetailStoreGoodsListAdapter. The nested types are static,
 * so fastjson can build them without an outer instance.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.store.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ShopGoodsListBean implements INoProguard {
    @JSONField(name = "customer_service_telephone")
    private String customerServiceTelephone;
    @JSONField(name = "description")
    private String description;
    @JSONField(name = "goods_list")
    private List<GoodsListBean> goodsList;
    @JSONField(name = "logo")
    private ShopLogoBean logo;
    /**
     * The JSON key is shop_name even though the Java property is name, so the server key and the
     * getter differ.
     */
    @JSONField(name = "shop_name")
    private String name;
    /**
     * Read only through getStoreType, where the value 2 has a special meaning.
     */
    @JSONField(name = "properties")
    private int properties;
    /**
     * The fragment shows the store section only when this equals 1; the default 0, used when the
     * key is absent, hides it.
     */
    @JSONField(name = "status")
    private int status;

    public static class ShopLogoBean implements INoProguard {
        private String big;
        private String middle;
        private String original;
        private String small;

        public String getBig() {
            return this.big;
        }

        public String getMiddle() {
            return this.middle;
        }

        public String getOriginal() {
            return this.original;
        }

        public String getSmall() {
            return this.small;
        }

        public void setBig(String big) {
            this.big = big;
        }

        public void setMiddle(String middle) {
            this.middle = middle;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public void setSmall(String small) {
            this.small = small;
        }
    }

    public String getCustomerServiceTelephone() {
        return this.customerServiceTelephone;
    }

    public String getDescription() {
        return this.description;
    }

    public List<GoodsListBean> getGoodsList() {
        return this.goodsList;
    }

    public ShopLogoBean getLogo() {
        return this.logo;
    }

    public String getName() {
        return this.name;
    }

    public int getProperties() {
        return this.properties;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Any value other than 2 yields "自营", including 0 when properties was missing from the JSON.
     * For example, properties 2 gives "第三方" and properties 1 gives "自营".
     */
    public String getStoreType() {
        return getProperties() != 2 ? "自营" : "第三方";
    }

    public void setCustomerServiceTelephone(String customerServiceTelephone) {
        this.customerServiceTelephone = customerServiceTelephone;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setLogo(ShopLogoBean logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProperties(int properties) {
        this.properties = properties;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One goods cell. The fragment uses activityType together with shopGoodsId to open the detail
     * screen, and the adapter shows name, gallery and price.
     */
    public static class GoodsListBean implements INoProguard {
        @JSONField(name = "activity_type")
        private String activityType;
        @JSONField(name = "gallery")
        private String gallery;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;
        /**
         * A long passed to StringUtil.centsToYuanSimple by the adapter before it is shown with a
         * "¥ " prefix.
         */
        @JSONField(name = "shop_selling_price")
        private long shopSellingPrice;

        public String getActivityType() {
            return this.activityType;
        }

        public String getGallery() {
            return this.gallery;
        }

        public String getName() {
            return this.name;
        }

        public long getShopGoodsId() {
            return this.shopGoodsId;
        }

        public long getShopSellingPrice() {
            return this.shopSellingPrice;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setGallery(String gallery) {
            this.gallery = gallery;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public void setShopSellingPrice(long shopSellingPrice) {
            this.shopSellingPrice = shopSellingPrice;
        }
    }
}
