/*
 * Models the point detail list response, which fastjson fills from the server JSON. The outer bean
 * carries a page of entries plus a total count. Each entry is a PointInfoBean and may carry a
 * nested PointExtBean under the ext key. JSONField names map the server's snake_case keys onto
 * camel-case fields. Fields without the annotation, such as list, total, ext and amount, are
 * matched by their own names. Keys missing from the response leave ints at 0 and references at
 * null.
 */
package com.belnovia.belnovia.business.usercenter.point.pointdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 获取积分明细的返回
 */
public class PointInfoListBean implements INoProguard {

    /**
     * This is null when the response omits the key, so callers must check it before iterating.
     */
    private List<PointInfoBean> list;
    /**
     * The server reports this separately from list, so it need not equal list.size(). It is 0 when
     * absent.
     */
    private int total;

    public List<PointInfoBean> getList() {
        return list;
    }

    public void setList(List<PointInfoBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Represents one row of the point history. Amounts are kept as strings in amount, amountShow
     * and amountShowApp, so nothing here parses, compares or sums them.
     */
    public static class PointInfoBean implements INoProguard {
        @JSONField(name = "op_desc")
        private String opDesc;
        private PointExtBean ext;
        /**
         * isPacket and amountType are plain ints taken as sent. Their values are not checked here,
         * and both default to 0 when the key is absent.
         */
        @JSONField(name = "is_packet")
        private int isPacket;
        @JSONField(name = "third_no_type_name")
        private String thirdNoTypeName;
        @JSONField(name = "amount_type")
        private int amountType;
        @JSONField(name = "amount_show")
        private String amountShow;
        @JSONField(name = "amount_show_app")
        private String amountShowApp;
        @JSONField(name = "third_order_no")
        private String thirdOrderNo;
        /**
         * createTime, createHour and createDate are three separate server strings, and none is
         * derived from the others here.
         */
        @JSONField(name = "create_time")
        private String createTime;
        @JSONField(name = "create_hour")
        private String createHour;
        @JSONField(name = "create_date")
        private String createDate;
        private String amount;
        @JSONField(name = "op_desc_t")
        private String opDescT;
        @JSONField(name = "op_desc_s")
        private String opDescS;
        @JSONField(name = "expired_hint")
        private String expiredHint;

        public String getOpDesc() {
            return opDesc;
        }

        public void setOpDesc(String opDesc) {
            this.opDesc = opDesc;
        }

        public PointExtBean getExt() {
            return ext;
        }

        public void setExt(PointExtBean ext) {
            this.ext = ext;
        }

        public int getIsPacket() {
            return isPacket;
        }

        public void setIsPacket(int isPacket) {
            this.isPacket = isPacket;
        }

        public String getThirdNoTypeName() {
            return thirdNoTypeName;
        }

        public void setThirdNoTypeName(String thirdNoTypeName) {
            this.thirdNoTypeName = thirdNoTypeName;
        }

        public int getAmountType() {
            return amountType;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }

        public String getAmountShow() {
            return amountShow;
        }

        public void setAmountShow(String amountShow) {
            this.amountShow = amountShow;
        }

        public String getAmountShowApp() {
            return amountShowApp;
        }

        public void setAmountShowApp(String amountShowApp) {
            this.amountShowApp = amountShowApp;
        }

        public String getThirdOrderNo() {
            return thirdOrderNo;
        }

        public void setThirdOrderNo(String thirdOrderNo) {
            this.thirdOrderNo = thirdOrderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateHour() {
            return createHour;
        }

        public void setCreateHour(String createHour) {
            this.createHour = createHour;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getOpDescT() {
            return opDescT;
        }

        public void setOpDescT(String opDescT) {
            this.opDescT = opDescT;
        }

        public String getOpDescS() {
            return opDescS;
        }

        public void setOpDescS(String opDescS) {
            this.opDescS = opDescS;
        }

        public String getExpiredHint() {
            return expiredHint;
        }

        public void setExpiredHint(String expiredHint) {
            this.expiredHint = expiredHint;
        }

        /**
         * Holds extra attributes attached to an entry under the ext key. The whole object is null
         * when ext is absent from the entry.
         */
        public static class PointExtBean implements INoProguard {

            @JSONField(name = "up_seq")
            private String upSeq;
            @JSONField(name = "is_main")
            private int isMain;
            @JSONField(name = "is_my")
            private int isMy;
            @JSONField(name = "packet_type")
            private int packetType;

            public int getPacketType() {
                return packetType;
            }

            public void setPacketType(int packetType) {
                this.packetType = packetType;
            }

            public String getUpSeq() {
                return upSeq;
            }

            public void setUpSeq(String upSeq) {
                this.upSeq = upSeq;
            }

            public int getIsMain() {
                return isMain;
            }

            public void setIsMain(int isMain) {
                this.isMain = isMain;
            }

            public int getIsMy() {
                return isMy;
            }

            public void setIsMy(int isMy) {
                this.isMy = isMy;
            }

            /**
             * Builds JSON-style text in a fixed key order of is_main, up_seq, is_my and
             * packet_type, which differs from the field order. For example, isMain 1, upSeq "a1",
             * isMy 0 and packetType 2 give {"is_main":1, "up_seq":"a1", "is_my":0,
             * "packet_type":2}. A null upSeq prints as the quoted text "null".
             */
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder("{")
                        .append("\"is_main\":")
                        .append(isMain);
                // Only up_seq is wrapped in quotes because it is the one String field, while the
                // int values are appended bare.
                sb.append(", \"up_seq\":").append('\"').append(upSeq).append('\"');
                sb.append(", \"is_my\":")
                        .append(isMy)
                        .append(", \"packet_type\":")
                        .append(packetType);
                sb.append('}');
                return sb.toString();
            }
        }
    }

}
