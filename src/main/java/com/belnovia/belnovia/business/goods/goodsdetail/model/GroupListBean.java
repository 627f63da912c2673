/*
 * Models a page of open purchase groups read by fastjson: a purchase count plus a list of
 * GroupBean, each with the UserBean entries of its members. Keys with @JSONField map snake_case
 * names. list, ono, users and avatar have no annotation and bind under their own names. Absent
 * keys leave numbers at 0 and lists and strings at null.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class GroupListBean implements INoProguard {

    /**
     * Defaults to 0 when the key is absent.
     */
    @JSONField(name = "purchase_people_num")
    private int purchasePeopleNum;
    /**
     * Stays null, not empty, when the key is missing.
     */
    private List<GroupBean> list;

    public int getPurchasePeopleNum() {
        return purchasePeopleNum;
    }

    public void setPurchasePeopleNum(int purchasePeopleNum) {
        this.purchasePeopleNum = purchasePeopleNum;
    }

    public List<GroupBean> getList() {
        return list;
    }

    public void setList(List<GroupBean> list) {
        this.list = list;
    }

    public static class GroupBean implements INoProguard {

        /**
         * An int status read from agg_status; its values are not interpreted here.
         */
        @JSONField(name = "agg_status")
        private int aggStatus;
        /**
         * The group id is a string, while UserBean.userId is an int, so the two use different
         * types.
         */
        @JSONField(name = "group_id")
        private String groupId;
        private String ono;
        /**
         * A long read from count_down; no unit is applied in this class.
         */
        @JSONField(name = "count_down")
        private long countDown;
        /**
         * Defaults to 0 when absent, the same as a full group reporting 0.
         */
        @JSONField(name = "remain_people_num")
        private int remainPeopleNum;
        /**
         * Member entries; null when the key is missing.
         */
        private List<UserBean> users;

        public int getAggStatus() {
            return aggStatus;
        }

        public void setAggStatus(int aggStatus) {
            this.aggStatus = aggStatus;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public long getCountDown() {
            return countDown;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public int getRemainPeopleNum() {
            return remainPeopleNum;
        }

        public void setRemainPeopleNum(int remainPeopleNum) {
            this.remainPeopleNum = remainPeopleNum;
        }

        public List<UserBean> getUsers() {
            return users;
        }

        public void setUsers(List<UserBean> users) {
            this.users = users;
        }

        public String getOno() {
            return ono;
        }

        public void setOno(String ono) {
            this.ono = ono;
        }

        @Override
        public String toString() {
            return "";
        }

        public static class UserBean implements INoProguard {

            private String avatar;
            /**
             * An int, so an id outside the int range would not fit this field.
             */
            @JSONField(name = "user_id")
            private int userId;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
