/*
 * Holds the ranking list that fastjson parses from a response whose "list" key carries one entry
 * per ranked content item; CommunityViewModel.loadRankList posts the parsed bean to
 * rankListLiveData. Each @JSONField binds a snake_case JSON key to its camelCase field, and the
 * getters and setters read and write the fields directly with no checks or conversions.
 */
package com.belnovia.belnovia.business.community.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class RankListBean implements INoProguard {
    /**
     * The field is never initialised, so getList returns null until fastjson or setList assigns
     * it; callers should check for null as well as for an empty list.
     */
    @JSONField(name = "list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One ranked item. Any field whose key is missing from the JSON keeps the Java default of 0 or
     * null, so a contentId or rankSort of 0 cannot be told apart from an absent one.
     */
    public static class ListBean implements INoProguard{
        @JSONField(name = "browse_total")
        private int browseTotal;
        @JSONField(name = "content_category_name")
        private String contentCategoryName;
        @JSONField(name = "content_id")
        private int contentId;
        @JSONField(name = "content_type_name")
        private String contentTypeName;
        @JSONField(name = "cover_img")
        private String coverImg;
        /**
         * createTime and releaseTime are declared int, so the server values must fit in a 32-bit
         * signed integer.
         */
        @JSONField(name = "create_time")
        private int createTime;
        /**
         * imgSize is kept as the raw string from the server; nothing here parses or validates it.
         */
        @JSONField(name = "img_size")
        private String imgSize;
        /**
         * isTop is an int rather than a boolean, so it holds whatever number the server sends.
         */
        @JSONField(name = "is_top")
        private int isTop;
        @JSONField(name = "main_body")
        private String mainBody;
        /**
         * rankSort is stored as received and this class does not sort by it, so the list keeps the
         * order of the JSON array.
         */
        @JSONField(name = "rank_sort")
        private int rankSort;
        @JSONField(name = "release_time")
        private int releaseTime;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "upload_channel")
        private String uploadChannel;

        public int getBrowseTotal() {
            return browseTotal;
        }

        public String getContentCategoryName() {
            return contentCategoryName;
        }

        public int getContentId() {
            return contentId;
        }

        public String getContentTypeName() {
            return contentTypeName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public int getCreateTime() {
            return createTime;
        }

        public String getImgSize() {
            return imgSize;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getMainBody() {
            return mainBody;
        }

        public int getRankSort() {
            return rankSort;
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

        public void setBrowseTotal(int browseTotal) {
            this.browseTotal = browseTotal;
        }

        public void setContentCategoryName(String contentCategoryName) {
            this.contentCategoryName = contentCategoryName;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public void setContentTypeName(String contentTypeName) {
            this.contentTypeName = contentTypeName;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setImgSize(String imgSize) {
            this.imgSize = imgSize;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public void setMainBody(String mainBody) {
            this.mainBody = mainBody;
        }

        public void setRankSort(int rankSort) {
            this.rankSort = rankSort;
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
