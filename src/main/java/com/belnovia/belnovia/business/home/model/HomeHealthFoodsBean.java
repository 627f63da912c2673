package com.belnovia.belnovia.business.home.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 健康食材（社区内容）列表
 */
public class HomeHealthFoodsBean implements INoProguard {

    @JSONField(name = "list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {

        @JSONField(name = "content_id")
        private long contentId;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "cover_img")
        private String coverImg;
        /**
         * 1: the cover is a video.
         */
        @JSONField(name = "cover_type")
        private int coverType;

        public long getContentId() {
            return contentId;
        }

        public void setContentId(long contentId) {
            this.contentId = contentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public int getCoverType() {
            return coverType;
        }

        public void setCoverType(int coverType) {
            this.coverType = coverType;
        }
    }
}
