/*
 * Models the recommended-for-you response: a list of entries, each with an id, a type string, two
 * local size fields and a meta_data object. MetaDataBean is one flat class that holds every field
 * an entry can carry, from goods prices and shop ids to a user, a video, an activity and
 * promotions. Each of those parts has its own static nested class. fastjson fills all levels
 * through the setters, and absent keys leave strings and objects null and numbers 0. Which fields
 * are set for a given entry therefore depends only on what the server sent for it.
 */
package com.belnovia.belnovia.common.recommend.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class RecommendInfo implements INoProguard {

    /**
     * Null when the response has no list key. The getter exposes it by reference.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One recommended entry. Its id is a String, while the id inside its meta data is an int, so
     * the two are not interchangeable.
     */
    public static class ListBean implements INoProguard {

        private String id;
        /**
         * type is a free string read from the key type, separate from the type field inside
         * MetaDataBean.
         */
        private String type;
        /**
         * localHeight and localWidth carry no annotation, so the parser fills them only from keys
         * named exactly localHeight and localWidth. Otherwise they stay 0 until some caller sets
         * them.
         */
        private int localHeight;
        private int localWidth;
        /**
         * Holds the entry's content. It is null when the key is missing, so check it before
         * reading any of its fields.
         */
        @JSONField(name = "meta_data")
        private MetaDataBean metaData;

        /**
         * Returns the entry's String id as parsed, or null when the key is missing.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Plain accessors with no scaling or default, so a size that was never set reads as 0.
         */
        public int getLocalHeight() {
            return localHeight;
        }

        public void setLocalHeight(int localHeight) {
            this.localHeight = localHeight;
        }

        public int getLocalWidth() {
            return localWidth;
        }

        public void setLocalWidth(int localWidth) {
            this.localWidth = localWidth;
        }

        public MetaDataBean getMetaData() {
            return metaData;
        }

        public void setMetaData(MetaDataBean metaData) {
            this.metaData = metaData;
        }

        /**
         * All content fields of an entry in one class. Annotated fields use the snake_case key in
         * their annotation. title, subhead, type, activity, id and promotions have none and bind
         * to keys equal to their names.
         */
        public static class MetaDataBean implements INoProguard {

            /**
             * Counters such as browse_total, join_people_total, thumbs_up_total and release_total
             * are plain ints read as sent; none is computed from the others.
             */
            @JSONField(name = "browse_total")
            private int browseTotal;
            @JSONField(name = "goods_name")
            private String goodsName;
            private String title;
            @JSONField(name = "img_url")
            private String imgUrl;
            /**
             * Prices stay strings exactly as the server sends them, so they need parsing before
             * any comparison or arithmetic.
             */
            @JSONField(name = "marking_price")
            private String markingPrice;
            /**
             * isNewGoods and isSellOut are raw ints, not booleans, and the code does not limit
             * them to 0 and 1.
             */
            @JSONField(name = "is_new_goods")
            private int isNewGoods;
            @JSONField(name = "is_sell_out")
            private int isSellOut;
            private String subhead;
            private String type;
            @JSONField(name = "join_people_total")
            private int joinPeopleTotal;
            /**
             * shopId and shopGoodsId are ints here, while RecommendBean stores shop_goods_id as a
             * long, so values here must fit in int range.
             */
            @JSONField(name = "shop_id")
            private int shopId;
            @JSONField(name = "selling_price")
            private String sellingPrice;
            /**
             * Uses the ActivityBean nested below, not the home goods list type that RecommendBean
             * uses.
             */
            private ActivityBean activity;
            @JSONField(name = "shop_goods_id")
            private int shopGoodsId;
            @JSONField(name = "thumbs_up_total")
            private int thumbsUpTotal;
            private int id;
            /**
             * imgSize is kept as one string, and nothing here splits it into separate values.
             */
            @JSONField(name = "img_size")
            private String imgSize;
            /**
             * userInfo and videoInfo are nested objects that stay null when the entry lacks them.
             */
            @JSONField(name = "user_info")
            private UserInfoBean userInfo;
            @JSONField(name = "sub_title")
            private String subTitle;
            @JSONField(name = "video_info")
            private VideoInfoBean videoInfo;
            @JSONField(name = "release_total")
            private int releaseTotal;
            /**
             * uploadChannel is a free string, stored as received.
             */
            @JSONField(name = "upload_channel")
            private String uploadChannel;

            /**
             * Parsed into this class's own PromotionsBean, which adds promotions_tag. It is not
             * RecommendBean's PromotionsBean, so a list of one type cannot be assigned to the
             * other.
             */
            private List<PromotionsBean> promotions;

            public int getBrowseTotal() {
                return browseTotal;
            }

            public void setBrowseTotal(int browseTotal) {
                this.browseTotal = browseTotal;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getMarkingPrice() {
                return markingPrice;
            }

            public void setMarkingPrice(String markingPrice) {
                this.markingPrice = markingPrice;
            }

            public int getIsNewGoods() {
                return isNewGoods;
            }

            public void setIsNewGoods(int isNewGoods) {
                this.isNewGoods = isNewGoods;
            }

            public int getIsSellOut() {
                return isSellOut;
            }

            public void setIsSellOut(int isSellOut) {
                this.isSellOut = isSellOut;
            }

            public String getSubhead() {
                return subhead;
            }

            public void setSubhead(String subhead) {
                this.subhead = subhead;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getJoinPeopleTotal() {
                return joinPeopleTotal;
            }

            public void setJoinPeopleTotal(int joinPeopleTotal) {
                this.joinPeopleTotal = joinPeopleTotal;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public String getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(String sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            /**
             * Returns this response's own ActivityBean type, so code written for RecommendBean's
             * activity type cannot take it directly.
             */
            public ActivityBean getActivity() {
                return activity;
            }

            public void setActivity(ActivityBean activity) {
                this.activity = activity;
            }

            public int getShopGoodsId() {
                return shopGoodsId;
            }

            public void setShopGoodsId(int shopGoodsId) {
                this.shopGoodsId = shopGoodsId;
            }

            public int getThumbsUpTotal() {
                return thumbsUpTotal;
            }

            public void setThumbsUpTotal(int thumbsUpTotal) {
                this.thumbsUpTotal = thumbsUpTotal;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImgSize() {
                return imgSize;
            }

            public void setImgSize(String imgSize) {
                this.imgSize = imgSize;
            }

            /**
             * Null when the entry has no user_info key.
             */
            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            /**
             * Null when the entry carries no video_info, so check it before reading duration or
             * url.
             */
            public VideoInfoBean getVideoInfo() {
                return videoInfo;
            }

            public void setVideoInfo(VideoInfoBean videoInfo) {
                this.videoInfo = videoInfo;
            }

            public int getReleaseTotal() {
                return releaseTotal;
            }

            public void setReleaseTotal(int releaseTotal) {
                this.releaseTotal = releaseTotal;
            }

            public String getUploadChannel() {
                return uploadChannel;
            }

            public void setUploadChannel(String uploadChannel) {
                this.uploadChannel = uploadChannel;
            }

            /**
             * Returns the parsed list itself, not a copy, so changes made through it show in this
             * bean.
             */
            public List<PromotionsBean> getPromotions() {
                return promotions;
            }

            public void setPromotions(List<PromotionsBean> promotions) {
                this.promotions = promotions;
            }

            /**
             * Static nested so the parser can create it directly. Both fields are strings read
             * from their annotated keys.
             */
            public static class ActivityBean implements INoProguard {
                /**
                 * activity_type :
                 * activity_id :
                 */

                @JSONField(name = "activity_type")
                private String activityType;
                @JSONField(name = "activity_id")
                private String activityId;

                public String getActivityType() {
                    return activityType;
                }

                public void setActivityType(String activityType) {
                    this.activityType = activityType;
                }

                public String getActivityId() {
                    return activityId;
                }

                public void setActivityId(String activityId) {
                    this.activityId = activityId;
                }
            }

            /**
             * User data attached to an entry: a numeric user id, a nickname and an img_url. That
             * img_url has the same key name as the entry's own img_url but lives in a separate
             * object.
             */
            public static class UserInfoBean implements INoProguard {

                @JSONField(name = "user_id")
                private int userId;
                private String nickname;
                @JSONField(name = "img_url")
                private String imgUrl;

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }
            }

            /**
             * Video data of an entry. duration is a long and size a string, while width, height,
             * fps and id are ints. All are stored as received with no unit conversion, and url,
             * cover_url and dynamic_image are separate string keys.
             */
            public static class VideoInfoBean implements INoProguard {

                private String size;
                /**
                 * duration, size, width, height, url, id and fps carry no annotation, so each
                 * binds to the key of the same name.
                 */
                private long duration;
                @JSONField(name = "dynamic_image")
                private String dynamicImage;
                @JSONField(name = "video_id")
                private String videoId;
                @JSONField(name = "cover_url")
                private String coverUrl;
                private int width;
                private int height;
                private String url;
                private int id;
                private int fps;

                public String getSize() {
                    return size;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public long getDuration() {
                    return duration;
                }

                public void setDuration(long duration) {
                    this.duration = duration;
                }

                public String getDynamicImage() {
                    return dynamicImage;
                }

                public void setDynamicImage(String dynamicImage) {
                    this.dynamicImage = dynamicImage;
                }

                public String getVideoId() {
                    return videoId;
                }

                public void setVideoId(String videoId) {
                    this.videoId = videoId;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * This id is an int read from the key id, while videoId is a separate string from
                 * the key video_id.
                 */
                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getFps() {
                    return fps;
                }

                public void setFps(int fps) {
                    this.fps = fps;
                }


            }

            /**
             * Promotion entry for this response. Unlike RecommendBean's version it adds
             * promotionsTag, and description and name bind by their own names without annotations.
             */
            public static class PromotionsBean implements INoProguard {
                /**
                 * promotions_id : 1
                 * name : 多买优惠：
                 * promotions_type : DERATE_ROLE
                 * description : ["满100减20元"]
                 * promotions_tag : SALE
                 */
                private List<String> description;
                private String name;
                @JSONField(name = "promotions_id")
                private String promotionsId;
                @JSONField(name = "promotions_type")
                private String promotionsType;
                /**
                 * Stays null when the server omits promotions_tag.
                 */
                @JSONField(name = "promotions_tag")
                private String promotionsTag;

                public List<String> getDescription() {
                    return description;
                }

                public void setDescription(List<String> description) {
                    this.description = description;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPromotionsId() {
                    return promotionsId;
                }

                public void setPromotionsId(String promotionsId) {
                    this.promotionsId = promotionsId;
                }

                public String getPromotionsType() {
                    return promotionsType;
                }

                public void setPromotionsType(String promotionsType) {
                    this.promotionsType = promotionsType;
                }

                public String getPromotionsTag() {
                    return promotionsTag;
                }

                public void setPromotionsTag(String promotionsTag) {
                    this.promotionsTag = promotionsTag;
                }
            }
        }
    }
}
