/*
 * Carries the rotating bargain messages: a list of entries, each with a user's nickname, avatar
 * URL and two times. BargainMessageListAdapter subtracts bargainTime from now to print how long
 * ago that user bargained.
 */
package com.belnovia.belnovia.business.bargain.bargainlist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class BargainMessageListBean implements INoProguard {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {
        /**
         * Treated as seconds alongside now, so now minus bargainTime is the elapsed time; for
         * example, a difference of 3700 prints as 1 hour.
         */
        @JSONField(name = "bargain_time")
        private int bargainTime;
        @JSONField(name = "img_url")
        private String imgUrl;
        private String nickname;
        private int now;

        public int getBargainTime() {
            return bargainTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNow() {
            return now;
        }

        public void setBargainTime(int bargainTime) {
            this.bargainTime = bargainTime;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNow(int now) {
            this.now = now;
        }
    }
}
