/*
 * Models one page of the featured-content feed returned by getHealthConsulting. The outer bean
 * carries the page number, the total count and the items, and each nested ListBean describes one
 * content entry. fastjson fills both levels from the snake_case keys named in the @JSONField
 * annotations, and plain getters and setters expose each field with no conversion.
 */
package com.belnovia.belnovia.business.platformhome.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class HealthConsultingBean implements INoProguard{

    /**
     * Left null when the response has no list key, so callers should check before iterating;
     * getList hands back this same reference, so changes to it alter the bean.
     */
    @JSONField(name = "list")
    private List<ListBean> list;
    @JSONField(name = "page")
    private int page;
    /**
     * The server sends total alongside page, so a pager can decide whether more pages remain,
     * though nothing here compares the two.
     */
    @JSONField(name = "total")
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One feed entry; display values such as imgSize and mainBody stay raw strings, so any parsing
     * happens outside this class.
     */
    public static class ListBean implements INoProguard{

        @JSONField(name = "content_category_name")
        private String contentCategoryName;
        @JSONField(name = "content_id")
        private int contentId;
        @JSONField(name = "cover_img")
        private String coverImg;
        /**
         * coverType is an int code from the server whose values are not interpreted here.
         */
        @JSONField(name = "cover_type")
        private int coverType;
        @JSONField(name = "discuss_total")
        private int discussTotal;
        @JSONField(name = "img_size")
        private String imgSize;
        @JSONField(name = "main_body")
        private String mainBody;
        /**
         * releaseTime is kept as an int exactly as sent; no date conversion happens in this bean.
         */
        @JSONField(name = "release_time")
        private int releaseTime;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "upload_channel")
        private String uploadChannel;

        public String getContentCategoryName() {
            return contentCategoryName;
        }

        public int getContentId() {
            return contentId;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public int getCoverType() {
            return coverType;
        }

        public int getDiscussTotal() {
            return discussTotal;
        }

        public String getImgSize() {
            return imgSize;
        }

        public String getMainBody() {
            return mainBody;
        }

        public int getReleaseTime() {
            return releaseTime;
        }

        public String getTitle() {
            return title;
        }

        public String getUploadChannel() {
            return uploadChannel;
        }

        public void setContentCategoryName(String contentCategoryName) {
            this.contentCategoryName = contentCategoryName;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setCoverType(int coverType) {
            this.coverType = coverType;
        }

        public void setDiscussTotal(int discussTotal) {
            this.discussTotal = discussTotal;
        }

        public void setImgSize(String imgSize) {
            this.imgSize = imgSize;
        }

        public void setMainBody(String mainBody) {
            this.mainBody = mainBody;
        }

        public void setReleaseTime(int releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUploadChannel(String uploadChannel) {
            this.uploadChannel = uploadChannel;
        }
    }
}
