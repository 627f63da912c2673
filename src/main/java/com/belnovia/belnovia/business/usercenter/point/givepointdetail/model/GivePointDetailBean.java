/*
 * Fastjson model of the packet-detail response. The top level names the packet owner and carries
 * two nested objects: MyPacketBean, which holds the sender's totals and one page of ListBean claim
 * records, and ReceivedPacketBean, which holds one claim's amount and times. Each annotated field
 * binds to the snake_case JSON key named in @JSONField, and unannotated fields bind under their
 * Java names. Keys missing from the response leave ints and longs at 0 and objects, strings and
 * the list at null, so callers must check nested objects before use.
 */
package com.belnovia.belnovia.business.usercenter.point.givepointdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class GivePointDetailBean implements INoProguard {
    /**
     * Held as an int from is_my, so it is 0 when the key is absent.
     */
    @JSONField(name = "is_my")
    private int isMy;
    /**
     * Null when my_packet is absent, and receivedPacket is likewise null when received_packet is
     * absent.
     */
    @JSONField(name = "my_packet")
    private MyPacketBean myPacket;
    /**
     * Has no annotation, so it binds to the JSON key remark.
     */
    private String remark;
    @JSONField(name = "owner_user_img")
    private String ownerUserImg;
    @JSONField(name = "owner_user_name")
    private String ownerUserName;
    /**
     * Keeps the packet_type value as a raw int; the meaning of each value is decided by the code
     * that reads it.
     */
    @JSONField(name = "packet_type")
    private int packetType;
    @JSONField(name = "received_packet")
    private ReceivedPacketBean receivedPacket;

    public int getIsMy() {
        return isMy;
    }

    public void setIsMy(int isMy) {
        this.isMy = isMy;
    }

    public MyPacketBean getMyPacket() {
        return myPacket;
    }

    public void setMyPacket(MyPacketBean myPacket) {
        this.myPacket = myPacket;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOwnerUserImg() {
        return ownerUserImg;
    }

    public void setOwnerUserImg(String ownerUserImg) {
        this.ownerUserImg = ownerUserImg;
    }

    public String getOwnerUserName() {
        return ownerUserName;
    }

    public void setOwnerUserName(String ownerUserName) {
        this.ownerUserName = ownerUserName;
    }

    public int getPacketType() {
        return packetType;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    public ReceivedPacketBean getReceivedPacket() {
        return receivedPacket;
    }

    public void setReceivedPacket(ReceivedPacketBean receivedPacket) {
        this.receivedPacket = receivedPacket;
    }

    /**
     * Combines the totals of a sent packet with paging over its claim list, and both groups arrive
     * in the same JSON object.
     */
    public static class MyPacketBean implements INoProguard {

        @JSONField(name = "send_type")
        private int sendType;
        /**
         * packetNum and receivedNum are separate counts from packet_num and received_num, and
         * nothing here keeps receivedNum at or below packetNum.
         */
        @JSONField(name = "packet_num")
        private int packetNum;
        @JSONField(name = "received_num")
        private int receivedNum;
        /**
         * Amounts are longs, so values past the int range parse without overflow; totalLeftAmount
         * comes from total_left_amount.
         */
        @JSONField(name = "total_amount")
        private long totalAmount;
        @JSONField(name = "total_left_amount")
        private long totalLeftAmount;

        public int getSendType() {
            return sendType;
        }

        public void setSendType(int sendType) {
            this.sendType = sendType;
        }

        public int getPacketNum() {
            return packetNum;
        }

        public void setPacketNum(int packetNum) {
            this.packetNum = packetNum;
        }

        public int getReceivedNum() {
            return receivedNum;
        }

        public void setReceivedNum(int receivedNum) {
            this.receivedNum = receivedNum;
        }

        public long getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(long totalAmount) {
            this.totalAmount = totalAmount;
        }

        public long getTotalLeftAmount() {
            return totalLeftAmount;
        }

        public void setTotalLeftAmount(long totalLeftAmount) {
            this.totalLeftAmount = totalLeftAmount;
        }

        /**
         * page and total bind under their Java names, while pageSize needs the page_size key;
         * together they describe the page held in list.
         */
        private int page;
        @JSONField(name = "page_size")
        private int pageSize;
        private int total;
        /**
         * Holds only the page returned by this response; an absent key leaves it null rather than
         * empty, so check for null before iterating.
         */
        @JSONField(name = "list")
        private List<ListBean> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One claim record in the sender's list.
         */
        public static class ListBean implements INoProguard {
            @JSONField(name = "received_name")
            private String receivedName;
            @JSONField(name = "received_img_url")
            private String receivedImgUrl;
            /**
             * Dates and times stay as the server's strings; this model parses none of them, so any
             * format the server sends passes through unchanged.
             */
            @JSONField(name = "received_date")
            private String receivedDate;
            @JSONField(name = "received_time")
            private String receivedTime;
            @JSONField(name = "create_date")
            private String createDate;
            @JSONField(name = "create_hour")
            private String createHour;
            @JSONField(name = "received_hour")
            private String receivedHour;
            /**
             * Held as an int, while the amounts in MyPacketBean and ReceivedPacketBean are longs.
             */
            @JSONField(name = "received_amount")
            private int receivedAmount;
            /**
             * Keeps is_lucky as an int flag, 0 when the key is absent.
             */
            @JSONField(name = "is_lucky")
            private int isLucky;

            public String getReceivedName() {
                return receivedName;
            }

            public void setReceivedName(String receivedName) {
                this.receivedName = receivedName;
            }

            public String getReceivedImgUrl() {
                return receivedImgUrl;
            }

            public void setReceivedImgUrl(String receivedImgUrl) {
                this.receivedImgUrl = receivedImgUrl;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getCreateHour() {
                return createHour;
            }

            public void setCreateHour(String createHour) {
                this.createHour = createHour;
            }

            public String getReceivedDate() {
                return receivedDate;
            }

            public void setReceivedDate(String receivedDate) {
                this.receivedDate = receivedDate;
            }

            public String getReceivedTime() {
                return receivedTime;
            }

            public void setReceivedTime(String receivedTime) {
                this.receivedTime = receivedTime;
            }

            public String getReceivedHour() {
                return receivedHour;
            }

            public void setReceivedHour(String receivedHour) {
                this.receivedHour = receivedHour;
            }

            public int getReceivedAmount() {
                return receivedAmount;
            }

            public void setReceivedAmount(int receivedAmount) {
                this.receivedAmount = receivedAmount;
            }

            public int getIsLucky() {
                return isLucky;
            }

            public void setIsLucky(int isLucky) {
                this.isLucky = isLucky;
            }
        }
    }

    /**
     * Maps the received_packet object, which carries no recipient name or image, only the amount
     * and the date and time strings.
     */
    public static class ReceivedPacketBean implements INoProguard {

        /**
         * A long here, so assigning it to ListBean.receivedAmount would need a narrowing cast to
         * int.
         */
        @JSONField(name = "received_amount")
        private long receivedAmount;
        @JSONField(name = "received_date")
        private String receivedDate;
        /**
         * Both create_time and the split create_date and create_hour are mapped; each is read
         * separately and nothing ties them together.
         */
        @JSONField(name = "create_time")
        private String createTime;
        @JSONField(name = "received_time")
        private String receivedTime;
        @JSONField(name = "create_date")
        private String createDate;
        @JSONField(name = "create_hour")
        private String createHour;
        @JSONField(name = "received_hour")
        private String receivedHour;

        public long getReceivedAmount() {
            return receivedAmount;
        }

        public void setReceivedAmount(long receivedAmount) {
            this.receivedAmount = receivedAmount;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateHour() {
            return createHour;
        }

        public void setCreateHour(String createHour) {
            this.createHour = createHour;
        }

        public String getReceivedDate() {
            return receivedDate;
        }

        public void setReceivedDate(String receivedDate) {
            this.receivedDate = receivedDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getReceivedTime() {
            return receivedTime;
        }

        public void setReceivedTime(String receivedTime) {
            this.receivedTime = receivedTime;
        }

        public String getReceivedHour() {
            return receivedHour;
        }

        public void setReceivedHour(String receivedHour) {
            this.receivedHour = receivedHour;
        }
    }
}
