/*
 * Models the listRecommendedBloggers response: a followed-user count plus a list of recommended
 * users, each carrying profile fields and a nested list of content items that may hold video
 * details. fastjson fills the nested static classes through their @JSONField keys, walking
 * recommend_user, then each user's contents, then each item's video. Every getter returns the
 * stored reference directly, so a list handed out is the bean's own and edits to it change the
 * bean. Any key missing from the response leaves its field at null or 0.
 */
package com.belnovia.belnovia.business.community.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * Top-level response object; the nested types are static, so each can be built and used without an
 * enclosing instance.
 */
public class CommunityBloggerBean implements INoProguard {

    /**
     * Read straight from follow_user_count; nothing here keeps it in step with the size of
     * recommendUser or with hasAttention flags changed later on the client.
     */
    @JSONField(name = "follow_user_count")
    private int followUserCount;
    /**
     * Null, not empty, when the response has no recommend_user key, so callers iterating it need a
     * null check.
     */
    @JSONField(name = "recommend_user")
    private List<RecommendUserBean> recommendUser;

    public int getFollowUserCount() {
        return followUserCount;
    }

    public List<RecommendUserBean> getRecommendUser() {
        return recommendUser;
    }

    public void setFollowUserCount(int followUserCount) {
        this.followUserCount = followUserCount;
    }

    /**
     * Replaces the list reference itself; the previous list is neither copied nor cleared.
     */
    public void setRecommendUser(List<RecommendUserBean> recommendUser) {
        this.recommendUser = recommendUser;
    }

    /**
     * One recommended user: profile fields plus a contents list of ContentsBean items.
     */
    public static class RecommendUserBean implements INoProguard {

        @JSONField(name = "avatar")
        private String avatar;
        @JSONField(name = "avatar_upload_channel")
        private String avatarUploadChannel;
        /**
         * An int here, whereas CommunityListBean.ListBean keeps user_id as a String, so matching
         * users across the two beans needs a conversion such as String.valueOf.
         */
        @JSONField(name = "user_id")
        private int userId;
        @JSONField(name = "nickname")
        private String nickname;
        @JSONField(name = "user_intro")
        private String userIntro;
        /**
         * user_tag is a bare int code; this class defines no meaning for its values.
         */
        @JSONField(name = "user_tag")
        private int userTag;
        /**
         * Null when the contents key is absent.
         */
        @JSONField(name = "contents")
        private List<ContentsBean> contents;
        private int hasAttention;

        public String getAvatar() {
            return avatar;
        }

        public String getAvatarUploadChannel() {
            return avatarUploadChannel;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public int getHasAttention() {
            return hasAttention;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserIntro() {
            return userIntro;
        }

        public int getUserTag() {
            return userTag;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatarUploadChannel(String avatarUploadChannel) {
            this.avatarUploadChannel = avatarUploadChannel;
        }

        public void setContents(List<ContentsBean> contents) {
            this.contents = contents;
        }

        /**
         * Writes only this bean; followUserCount on the enclosing CommunityBloggerBean is left
         * unchanged.
         */
        public void setHasAttention(int hasAttention) {
            this.hasAttention = hasAttention;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserIntro(String userIntro) {
            this.userIntro = userIntro;
        }

        public void setUserTag(int userTag) {
            this.userTag = userTag;
        }

        /**
         * A content item under a recommended user, carrying cover data alongside a video_id string
         * and a nested video object, each read independently from its own key.
         */
        public static class ContentsBean implements INoProguard {

            @JSONField(name = "id")
            private int id;
            @JSONField(name = "title")
            private String title;
            /**
             * belong_type, content_type and cover_type are int codes under the same key names
             * CommunityListBean.ListBean uses; their values are not interpreted here.
             */
            @JSONField(name = "belong_type")
            private int belongType;
            @JSONField(name = "content_type")
            private int contentType;
            @JSONField(name = "cover_type")
            private int coverType;
            @JSONField(name = "cover_img")
            private String coverImg;
            @JSONField(name = "upload_channel")
            private String uploadChannel;
            @JSONField(name = "user_id")
            private int userId;
            /**
             * videoId is a plain string and is not derived from video.getVideoId(); the two can
             * differ, or one can be null while the other is set.
             */
            @JSONField(name = "video_id")
            private String videoId;
            @JSONField(name = "video")
            private VideoBean video;

            public int getBelongType() {
                return belongType;
            }

            public int getContentType() {
                return contentType;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public int getCoverType() {
                return coverType;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUploadChannel() {
                return uploadChannel;
            }

            public int getUserId() {
                return userId;
            }

            /**
             * Returns null when the item JSON has no video object.
             */
            public VideoBean getVideo() {
                return video;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setBelongType(int belongType) {
                this.belongType = belongType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public void setCoverType(int coverType) {
                this.coverType = coverType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUploadChannel(String uploadChannel) {
                this.uploadChannel = uploadChannel;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            /**
             * Video details for a content item. Field for field it matches
             * CommunityListBean.ListBean.VideoBean, but the two are separate classes, so an
             * instance of one cannot be passed where the other is expected; fields have to be
             * copied across.
             */
            public static class VideoBean implements INoProguard {

                @JSONField(name = "id")
                private int id;
                /**
                 * width, height, duration and fps bind as ints and a missing key leaves 0, so a
                 * computed ratio such as width / height must guard against a zero height.
                 */
                @JSONField(name = "width")
                private int width;
                @JSONField(name = "height")
                private int height;
                @JSONField(name = "title")
                private String title;
                @JSONField(name = "video_id")
                private String videoId;
                @JSONField(name = "duration")
                private int duration;
                @JSONField(name = "cover_url")
                private String coverUrl;
                /**
                 * size arrives as a String, not a number, and is stored as given.
                 */
                @JSONField(name = "size")
                private String size;
                @JSONField(name = "url")
                private String url;
                @JSONField(name = "dynamic_image")
                private String dynamicImage;
                @JSONField(name = "fps")
                private int fps;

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

                public int getId() {
                    return id;
                }

                public String getSize() {
                    return size;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                /**
                 * Returns the video's own video_id, independent of the enclosing ContentsBean's
                 * videoId.
                 */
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

                public void setId(int id) {
                    this.id = id;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public void setTitle(String title) {
                    this.title = title;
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
}
