/*
 * Models a page of community content as returned by listFollowedUserContents and
 * listSiftedContents: paging counters from the server, the item list, and two fields with no
 * explicit JSON key. Each ListBean item is Parcelable, so a single item can be put into an Intent
 * or Bundle and rebuilt on the other side; the page wrapper itself is not Parcelable. Parceling
 * runs through writeToParcel and the Parcel constructor, which must write and read the same fields
 * in the same order.
 */
package com.belnovia.belnovia.business.community.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class CommunityListBean implements INoProguard {

    /**
     * Null when the list key is missing; getList returns this same reference, so changes made
     * through it alter the bean.
     */
    @JSONField(name = "list")
    private List<ListBean> list;
    /**
     * page, page_size and total are kept as received; nothing here checks that list.size() matches
     * pageSize or that page * pageSize stays within total.
     */
    @JSONField(name = "page")
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    @JSONField(name = "total")
    private int total;

    private int position;

    private boolean refreshTag;

    /**
     * Named with the is prefix, so under JavaBean rules the property is refreshTag.
     */
    public boolean isRefreshTag() {
        return refreshTag;
    }

    public void setRefreshTag(boolean refreshTag) {
        this.refreshTag = refreshTag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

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
     * One content item, filled from JSON by fastjson and carried between components through
     * Parcelable.
     */
    public static class ListBean implements INoProguard, Parcelable {

        /**
         * id and contentId are read from separate keys and both parceled; neither is derived from
         * the other.
         */
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "content_id")
        private int contentId;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "content")
        private String content;
        @JSONField(name = "main_body")
        private String mainBody;
        @JSONField(name = "cover_img")
        private String coverImg;
        @JSONField(name = "belong_type")
        private int belongType;
        /**
         * Kept as a String both from JSON and through the Parcel via writeString and readString,
         * unlike the int user ids in CommunityBloggerBean.
         */
        @JSONField(name = "user_id")
        private String userId;
        @JSONField(name = "cover_type")
        private int coverType;
        @JSONField(name = "nickname")
        private String nickname;
        @JSONField(name = "avatar")
        private String avatar;
        @JSONField(name = "thumbs_up_total")
        private int thumbsUpTotal;
        /**
         * imgSize is the raw string from img_size; this class never parses it.
         */
        @JSONField(name = "img_size")
        private String imgSize;
        @JSONField(name = "user_tag")
        private int userTag;
        @JSONField(name = "content_type")
        private int contentType;
        @JSONField(name = "upload_channel")
        private String uploadChannel;
        @JSONField(name = "avatar_upload_channel")
        private String avatarUploadChannel;
        /**
         * is_praise and thumbs_up_total are separate values; setIsPraise does not adjust
         * thumbsUpTotal, so a local toggle has to update both.
         */
        @JSONField(name = "is_praise")
        private int isPraise;
        @JSONField(name = "video_id")
        private String videoId;
        /**
         * VideoBean is not Parcelable and writeToParcel skips this field, so a ListBean rebuilt
         * from a Parcel always has video null while videoId survives.
         */
        @JSONField(name = "video")
        private VideoBean video;
        //下面不是服务器给的，是客户端添加
        private int localWidth;
        /**
         * localWidth and localHeight are parceled right after videoId, so values set on the client
         * survive a trip through a Parcel.
         */
        private int localHeight;

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one, so this
         * explicit constructor keeps new ListBean() and reflective creation, as fastjson uses,
         * available.
         */
        public ListBean() {
        }

        public int getLocalHeight() {
            return localHeight;
        }

        public int getLocalWidth() {
            return localWidth;
        }

        public void setLocalHeight(int localHeight) {
            this.localHeight = localHeight;
        }

        public void setLocalWidth(int localWidth) {
            this.localWidth = localWidth;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors, which fits since only ints and strings
            // are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 21 values in a fixed order that the Parcel constructor must read back
            // identically; a Parcel carries no field names, so swapping two lines in either method
            // silently shifts every later value, e.g. moving contentId before localHeight would
            // load contentId into localHeight. A new field must be added at the same position in
            // both methods.
            dest.writeString(this.avatar);
            dest.writeString(this.avatarUploadChannel);
            dest.writeInt(this.belongType);
            dest.writeString(this.content);
            dest.writeInt(this.contentType);
            dest.writeString(this.coverImg);
            dest.writeInt(this.coverType);
            dest.writeInt(this.id);
            dest.writeString(this.imgSize);
            dest.writeInt(this.isPraise);
            dest.writeString(this.nickname);
            dest.writeInt(this.thumbsUpTotal);
            dest.writeString(this.title);
            dest.writeString(this.uploadChannel);
            dest.writeString(this.userId);
            dest.writeInt(this.userTag);
            dest.writeString(this.videoId);
            dest.writeInt(this.localWidth);
            dest.writeInt(this.localHeight);
            dest.writeInt(this.contentId);
            dest.writeString(this.mainBody);
        }

        /**
         * Reads the values in exactly the order writeToParcel wrote them; readString returns null
         * where a null string was written, so null text fields come back as null.
         */
        public ListBean(Parcel parcel) {
            this.avatar = parcel.readString();
            this.avatarUploadChannel = parcel.readString();
            this.belongType = parcel.readInt();
            this.content = parcel.readString();
            this.contentType = parcel.readInt();
            this.coverImg = parcel.readString();
            this.coverType = parcel.readInt();
            this.id = parcel.readInt();
            this.imgSize = parcel.readString();
            this.isPraise = parcel.readInt();
            this.nickname = parcel.readString();
            this.thumbsUpTotal = parcel.readInt();
            this.title = parcel.readString();
            this.uploadChannel = parcel.readString();
            this.userId = parcel.readString();
            this.userTag = parcel.readInt();
            this.videoId = parcel.readString();
            this.localWidth = parcel.readInt();
            this.localHeight = parcel.readInt();
            this.contentId = parcel.readInt();
            this.mainBody = parcel.readString();
        }

        /**
         * Android looks up this public static final field named CREATOR to rebuild items; newArray
         * returns a ListBean[] so typed arrays and lists of ListBean read back correctly.
         */
        public static final Creator<ListBean> CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public Object[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public String getAvatar() {
            return avatar;
        }

        public String getAvatarUploadChannel() {
            return avatarUploadChannel;
        }

        public int getBelongType() {
            return belongType;
        }

        public String getContent() {
            return content;
        }

        public int getContentId() {
            return contentId;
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

        public String getImgSize() {
            return imgSize;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public String getMainBody() {
            return mainBody;
        }

        public String getNickname() {
            return nickname;
        }

        public int getThumbsUpTotal() {
            return thumbsUpTotal;
        }

        public String getTitle() {
            return title;
        }

        public String getUploadChannel() {
            return uploadChannel;
        }

        public String getUserId() {
            return userId;
        }

        public int getUserTag() {
            return userTag;
        }

        public VideoBean getVideo() {
            return video;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatarUploadChannel(String avatarUploadChannel) {
            this.avatarUploadChannel = avatarUploadChannel;
        }

        public void setBelongType(int belongType) {
            this.belongType = belongType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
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

        public void setImgSize(String imgSize) {
            this.imgSize = imgSize;
        }

        /**
         * Changes only this local copy; no request is sent from here.
         */
        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public void setMainBody(String mainBody) {
            this.mainBody = mainBody;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Stores the count as given, with no range check.
         */
        public void setThumbsUpTotal(int thumbsUpTotal) {
            this.thumbsUpTotal = thumbsUpTotal;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUploadChannel(String uploadChannel) {
            this.uploadChannel = uploadChannel;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserTag(int userTag) {
            this.userTag = userTag;
        }

        /**
         * Assigns the reference without copying; the video set here is still dropped by
         * writeToParcel.
         */
        public void setVideo(VideoBean video) {
            this.video = video;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }


        /**
         * Video details for a list item, read from the video key. It mirrors the
         * CommunityBloggerBean video class field for field, yet the two types stay distinct, and
         * neither is Parcelable.
         */
        public static class VideoBean implements INoProguard {
            @JSONField(name = "id")
            private int id;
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
             * size is a String while width, height, duration and fps are ints; missing numeric
             * keys read as 0.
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

            /**
             * Returns 0 when the height key is missing, so anything dividing by it must guard
             * against zero.
             */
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

            /**
             * url is stored exactly as received; nothing here resolves it against a base address.
             */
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
