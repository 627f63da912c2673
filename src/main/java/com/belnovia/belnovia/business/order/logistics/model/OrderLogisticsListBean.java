/*
 * Response model for the delivery package list: the order's goods, its osl_seq, a package count
 * and one entry per package with courier, delivery state and tracking history. Fastjson maps the
 * snake_case keys named in JSONField onto the fields, while unannotated fields such as qty, status
 * and time use their Java names as keys. Every level is a plain mutable bean, so a key missing
 * from the response leaves a list null or an int at 0.
 */
package com.belnovia.belnovia.business.order.logistics.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class OrderLogisticsListBean implements INoProguard {
    /**
     * Goods of the order, each with name, picture URL and quantity; kept apart from packageList,
     * so nothing here links a goods line to a package.
     */
    @JSONField(name = "item_list")
    private List<ItemListBean> itemList;
    @JSONField(name = "osl_seq")
    private String oslSeq;
    /**
     * Stored as the server sends it; nothing in this class checks it against the size of
     * packageList.
     */
    @JSONField(name = "package_count")
    private int packageCount;
    /**
     * One entry per package; OrderLogisticsAdapter binds each to a row in list order.
     */
    @JSONField(name = "package_list")
    private List<PackageListBean> packageList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public String getOslSeq() {
        return oslSeq;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public List<PackageListBean> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<PackageListBean> packageList) {
        this.packageList = packageList;
    }

    /**
     * One goods line from item_list; qty has no JSONField, so its key is the field name itself.
     */
    public static class ItemListBean implements INoProguard {
        @JSONField(name = "goods_name")
        private String goodsName;
        @JSONField(name = "pic_url")
        private String picUrl;
        private int qty;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }

    /**
     * One package; the adapter builds the row title from deliveryStatusName and the courier line
     * from expressCompanyName and expressNo.
     */
    public static class PackageListBean implements INoProguard {
        @JSONField(name = "express_no")
        private String expressNo;
        @JSONField(name = "express_company_name")
        private String expressCompanyName;
        @JSONField(name = "package_no")
        private String packageNo;
        @JSONField(name = "is_sign")
        private int isSign;
        /**
         * Numeric state paired with deliveryStatusName as its display text; the adapter shows only
         * the name.
         */
        @JSONField(name = "delivery_status")
        private int deliveryStatus;
        @JSONField(name = "delivery_status_name")
        private String deliveryStatusName;
        /**
         * Tracking events; the adapter shows only the status of entry 0 and hides that line when
         * the list is null or empty, so the server's ordering decides which event appears.
         */
        @JSONField(name = "express_history")
        private List<ExpressHistoryBean> expressHistory;

        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(int deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public String getDeliveryStatusName() {
            return deliveryStatusName;
        }

        public void setDeliveryStatusName(String deliveryStatusName) {
            this.deliveryStatusName = deliveryStatusName;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public String getExpressCompanyName() {
            return expressCompanyName;
        }

        public void setExpressCompanyName(String expressCompanyName) {
            this.expressCompanyName = expressCompanyName;
        }

        public String getPackageNo() {
            return packageNo;
        }

        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public List<ExpressHistoryBean> getExpressHistory() {
            return expressHistory;
        }

        public void setExpressHistory(List<ExpressHistoryBean> expressHistory) {
            this.expressHistory = expressHistory;
        }

        /**
         * One tracking event, with status and time both kept as plain strings under their field
         * names.
         */
        public static class ExpressHistoryBean implements INoProguard {

            private String status;
            private String time;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
