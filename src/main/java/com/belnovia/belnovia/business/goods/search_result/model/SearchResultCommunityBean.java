/*
 * Maps a paged JSON response of community entries onto Java objects through fastjson, with each
 * @JSONField naming the snake_case key that a camelCase field binds to. The top level holds the
 * page counters and a list of ListBean entries, and each entry may nest a UserInfoBean and a
 * VideoInfoBean. All classes are plain holders with public accessors. Any key missing from the
 * JSON leaves its field at the Java default of null or 0.
 */
package com.belnovia.belnovia.business.goods.search_result.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * description：搜索结果页社区列表的实体
 */
public class SearchResultCommunityBean implements INoProguard {

    /**
     * Stays null, not empty, when the response has no list key; nothing here substitutes an empty
     * list.
     */
    @JSONField(name = "list")
    private List<ListBean> list;

    /**
     * Page, page size and total are primitive ints, so an absent key reads as 0 and cannot be told
     * apart from a real zero.
     */
    @JSONField(name = "page")
    private int page;

    @JSONField(name = "page_size")
    private int pageSize;

    /**
     * Total is stored as sent and is not checked against the size of list.
     */
    @JSONField(name = "total")
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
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

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One community entry; it is static so fastjson can create it without an enclosing
     * SearchResultCommunityBean instance.
     */
    public static class ListBean implements INoProguard {

        /**
         * The counters browse_total, join_people_total and release_total are ints that default to
         * 0 when the key is absent.
         */
        @JSONField(name = "browse_total")
        private int browseTotal;

        /**
         * Start and end times are ints, so a JSON number beyond the int range cannot be
         * represented here; this class does not fix their unit.
         */
        @JSONField(name = "end_time")
        private int endTime;

        @JSONField(name = "id")
        private int id;

        @JSONField(name = "img_url")
        private String imgUrl;

        @JSONField(name = "join_people_total")
        private int joinPeopleTotal;

        /**
         * Kept as the raw integer flag; no meaning is assigned to its values here.
         */
        @JSONField(name = "recommend_flag")
        private int recommendFlag;

        @JSONField(name = "release_total")
        private int releaseTotal;

        @JSONField(name = "start_time")
        private int startTime;

        @JSONField(name = "sub_title")
        private String subTitle;

        @JSONField(name = "title")
        private String title;

        /**
         * Type and upload channel are free strings; this class does not restrict them to known
         * values.
         */
        @JSONField(name = "type")
        private String type;

        @JSONField(name = "upload_channel")
        private String uploadChannel;

        /**
         * Null when user_info is missing, so getUserInfo() may return null.
         */
        @JSONField(name = "user_info")
        private UserInfoBean userInfo;

        /**
         * Null when video_info is absent; getVideoInfo() returns it without any default.
         */
        @JSONField(name = "video_info")
        private VideoInfoBean videoInfo;

        public int getBrowseTotal() {
            return browseTotal;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getJoinPeopleTotal() {
            return joinPeopleTotal;
        }

        public int getRecommendFlag() {
            return recommendFlag;
        }

        public int getReleaseTotal() {
            return releaseTotal;
        }

        public int getStartTime() {
            return startTime;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUploadChannel() {
            return uploadChannel;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public VideoInfoBean getVideoInfo() {
            return videoInfo;
        }

        public void setBrowseTotal(int browseTotal) {
            this.browseTotal = browseTotal;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setJoinPeopleTotal(int joinPeopleTotal) {
            this.joinPeopleTotal = joinPeopleTotal;
        }

        public void setRecommendFlag(int recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        public void setReleaseTotal(int releaseTotal) {
            this.releaseTotal = releaseTotal;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUploadChannel(String uploadChannel) {
            this.uploadChannel = uploadChannel;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public void setVideoInfo(VideoInfoBean videoInfo) {
            this.videoInfo = videoInfo;
        }

        /**
         * Nested user data for an entry; its img_url maps to a field with the same name as the
         * entry's own img_url, but the two are separate values.
         */
        public static class UserInfoBean implements INoProguard {

            @JSONField(name = "img_url")
            private String imgUrl;

            @JSONField(name = "nickname")
            private String nickname;

            /**
             * user_id is an int here, unlike video_id in VideoInfoBean, which is a String.
             */
            @JSONField(name = "user_id")
            private int userId;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getNickname() {
                return nickname;
            }

            public int getUserId() {
                return userId;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }

        /**
         * Nested video data; it is static so fastjson can build it on its own.
         */
        public static class VideoInfoBean implements INoProguard {

            @JSONField(name = "cover_url")
            private String coverUrl;

            /**
             * Duration, fps, width, height and status default to 0 when absent, so a 0 width or
             * height may mean the key was missing.
             */
            @JSONField(name = "duration")
            private int duration;

            @JSONField(name = "dynamic_image")
            private String dynamicImage;

            @JSONField(name = "fps")
            private int fps;

            @JSONField(name = "height")
            private int height;

            /**
             * Size is a String while width and height are ints, so size is not a number here and
             * is returned as sent.
             */
            @JSONField(name = "size")
            private String size;

            /**
             * Status is the raw integer from the response; this class defines no states.
             */
            @JSONField(name = "status")
            private int status;

            @JSONField(name = "url")
            private String url;

            /**
             * Video id is a String, so ids are compared as text, not as numbers.
             */
            @JSONField(name = "video_id")
            private String videoId;

            @JSONField(name = "width")
            private int width;

            public String getCoverUrl() {
                return coverUrl;
            }

            public int getDuration() {
                return duration;
            }

            public String getDynamicImage() {
                return dynamicImage;
            }

            public int getFps() {
                return fps;
            }

            public int getHeight() {
                return height;
            }

            public String getSize() {
                return size;
            }

            public int getStatus() {
                return status;
            }

            public String getUrl() {
                return url;
            }

            public String getVideoId() {
                return videoId;
            }

            public int getWidth() {
                return width;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setDynamicImage(String dynamicImage) {
                this.dynamicImage = dynamicImage;
            }

            public void setFps(int fps) {
                this.fps = fps;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
