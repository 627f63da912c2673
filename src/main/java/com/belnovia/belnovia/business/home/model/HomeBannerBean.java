package com.belnovia.belnovia.business.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * Banners of one position of a page (home, seckill, pre-sale...), as the banner list request
 * returns them.
 */
public class HomeBannerBean implements INoProguard {

    @JSONField(name = "list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {

        @JSONField(name = "id")
        private int id;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "icon")
        private String icon;
        @JSONField(name = "img_url")
        private String imgUrl;
        @JSONField(name = "jump_url")
        private String jumpUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
