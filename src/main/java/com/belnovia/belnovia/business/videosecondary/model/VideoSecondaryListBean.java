/*
 * Models one response for a video page: the current video, a page of goods tied to it, and a total
 * record count. Fields are filled by fastjson, using @JSONField to map snake_case keys, or rebuilt
 * from a Parcel so the bean can travel between Android components. Each of the three Parcelable
 * classes keeps its read order in its Parcel constructor identical to its write order in
 * writeToParcel. The outer bean nests the other two: writeToParcel writes the goods as a typed
 * list and the video as a parcelable, and the constructor reads them back through their CREATORs.
 */
package com.belnovia.belnovia.business.videosecondary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:视频二级页数据
 */
public class VideoSecondaryListBean implements Parcelable, INoProguard {

    /**
     * 总记录数
     */
    private int total;
    /**
     * 当前视频信息
     */
    private VideoBean video;
    /**
     * 商品列表
     */
    private ArrayList<VideoGoodsInfoBean> list;

    /**
     * Reads total, then the goods list, then the video, matching writeToParcel; reordering either
     * side would assign the wrong bytes to the wrong fields.
     */
    public VideoSecondaryListBean(Parcel in) {
        total = in.readInt();
        // createTypedArrayList calls VideoGoodsInfoBean.CREATOR once per element; a list written
        // as null comes back null, not empty.
        list = in.createTypedArrayList(VideoGoodsInfoBean.CREATOR);
        video = in.readParcelable(HomeCommonMarketBean.VideoBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild the bean, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<VideoSecondaryListBean> CREATOR = new Creator<VideoSecondaryListBean>() {
        @Override
        public VideoSecondaryListBean createFromParcel(Parcel in) {
            return new VideoSecondaryListBean(in);
        }

        @Override
        public VideoSecondaryListBean[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new VideoSecondaryListBean[size];
        }
    };

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in the bean.
     */
    public ArrayList<VideoGoodsInfoBean> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(ArrayList<VideoGoodsInfoBean> list) {
        this.list = list;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one that
     * fastjson-style object creation relies on.
     */
    public VideoSecondaryListBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(total);
        parcel.writeTypedList(list);
        // The flags argument is passed through unchanged to the nested video's own writeToParcel.
        parcel.writeParcelable(video, i);
    }

    /**
     * 视频信息
     */
    public static class VideoBean implements INoProguard, Parcelable {
        /**
         * 视频id
         */
        @JSONField(name = "video_id")
        private String videoId;
        /**
         * 视频地址
         */
        private String url;
        /**
         * 视频封面图
         */
        @JSONField(name = "cover_url")
        private String coverUrl;
        /**
         * 视频标题
         */
        @JSONField(name = "video_title")
        private String videoTitle;
        /**
         * 视频简介
         */
        @JSONField(name = "video_intro")
        private String videoIntro;
        /**
         * 视频时长
         */
        private long duration;

        /**
         * Filled from the "component_id" key, the same key the request form sends.
         */
        @JSONField(name = "component_id")
        private String componentId;

        /**
         * Read order is videoId, componentId, url, coverUrl, videoTitle, videoIntro, duration.
         * This differs from the field declaration order but matches writeToParcel exactly.
         */
        public VideoBean(Parcel in) {
            videoId = in.readString();
            componentId = in.readString();
            url = in.readString();
            coverUrl = in.readString();
            videoTitle = in.readString();
            videoIntro = in.readString();
            // duration is read as a long last, since it was written last with writeLong.
            duration = in.readLong();
        }

        /**
         * Used by the outer bean's readParcelable to rebuild the video.
         */
        public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
            @Override
            public VideoBean createFromParcel(Parcel in) {
                return new VideoBean(in);
            }

            @Override
            public VideoBean[] newArray(int size) {
                return new VideoBean[size];
            }
        };

        public String getVideoId() {
            return videoId;
        }

        public String getUrl() {
            return url;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoIntro() {
            return videoIntro;
        }

        public long getDuration() {
            return duration;
        }

        public String getComponentId() {
            return componentId;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public void setVideoIntro(String videoIntro) {
            this.videoIntro = videoIntro;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        /**
         * Kept for JSON deserialization, since the Parcel constructor would otherwise be the only
         * one.
         */
        public VideoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any null string is written as a null marker and reads back as null, so missing JSON
         * fields survive the round trip.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(videoId);
            parcel.writeString(componentId);
            parcel.writeString(url);
            parcel.writeString(coverUrl);
            parcel.writeString(videoTitle);
            parcel.writeString(videoIntro);
            parcel.writeLong(duration);
        }
    }

    /**
     * 视频相关商品列表
     */
    public static class VideoGoodsInfoBean implements Parcelable, INoProguard {
        /**
         * 标签
         */
        private List<String> tags;
        /**
         * 来源
         */
        private String source;
        /**
         * 公共商品id
         */
        @JSONField(name = "spu_id")
        private int spuId;
        /**
         * 商家商品id
         */
        @JSONField(name = "shop_goods_id")
        private int shopGoodsId;
        /**
         * 商铺id
         */
        @JSONField(name = "shop_id")
        private int shopId;
        /**
         * 商品名称
         */
        @JSONField(name = "goods_name")
        private String goodsName;
        /**
         * 副标题
         */
        private String subhead;
        /**
         * 是否已售罄
         */
        @JSONField(name = "is_sell_out")
        private int isSellOut;
        /**
         * 是否是新品
         */
        @JSONField(name = "is_new_goods")
        private int isNewGoods;
        /**
         * 商品图片
         */
        @JSONField(name = "img_url")
        private String imgUrl;
        /**
         * 售价
         */
        @JSONField(name = "selling_price")
        private String sellingPrice;
        /**
         * 标价
         */
        @JSONField(name = "marking_price")
        private String markingPrice;
        /**
         * 积分
         */
        @JSONField(name = "exchange_score")
        private int exchangeScore;
        /**
         * 活动类型
         */
        @JSONField(name = "event_type")
        private String eventType;

        /**
         * exchangeScore is kept as an int, while both prices are kept as strings exactly as the
         * server sends them.
         */
        public int getExchangeScore() {
            return exchangeScore;
        }

        public String getSource() {
            return source;
        }

        public int getSpuId() {
            return spuId;
        }

        public int getShopGoodsId() {
            return shopGoodsId;
        }

        public int getShopId() {
            return shopId;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSubhead() {
            return subhead;
        }

        /**
         * The raw int from "is_sell_out" is returned as-is; no boolean conversion is done here.
         */
        public int getIsSellOut() {
            return isSellOut;
        }

        public int getIsNewGoods() {
            return isNewGoods;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public String getMarkingPrice() {
            return markingPrice;
        }

        public String getEventType() {
            return eventType;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSpuId(int spuId) {
            this.spuId = spuId;
        }

        public void setShopGoodsId(int shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public void setIsSellOut(int isSellOut) {
            this.isSellOut = isSellOut;
        }

        public void setIsNewGoods(int isNewGoods) {
            this.isNewGoods = isNewGoods;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setMarkingPrice(String markingPrice) {
            this.markingPrice = markingPrice;
        }

        public void setExchangeScore(int exchangeScore) {
            this.exchangeScore = exchangeScore;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        /**
         * Needed for JSON deserialization, because the Parcel constructor replaces the implicit
         * default one.
         */
        public VideoGoodsInfoBean() {

        }

        /**
         * Reads source, spuId, shopGoodsId, shopId, goodsName, subhead, isSellOut, isNewGoods,
         * imgUrl, sellingPrice, markingPrice, exchangeScore, eventType, tags, the same sequence
         * writeToParcel writes.
         */
        public VideoGoodsInfoBean(Parcel in) {
            source = in.readString();
            spuId = in.readInt();
            shopGoodsId = in.readInt();
            shopId = in.readInt();
            goodsName = in.readString();
            subhead = in.readString();
            isSellOut = in.readInt();
            isNewGoods = in.readInt();
            imgUrl = in.readString();
            sellingPrice = in.readString();
            markingPrice = in.readString();
            exchangeScore = in.readInt();
            eventType = in.readString();
            tags = in.createStringArrayList();
        }

        /**
         * Referenced by the outer bean's createTypedArrayList; one instance is built per list
         * element.
         */
        public static final Creator<VideoGoodsInfoBean> CREATOR = new Creator<VideoGoodsInfoBean>() {
            @Override
            public VideoGoodsInfoBean createFromParcel(Parcel in) {
                return new VideoGoodsInfoBean(in);
            }

            @Override
            public VideoGoodsInfoBean[] newArray(int size) {
                return new VideoGoodsInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes tags last with writeStringList, paired with createStringArrayList in the
         * constructor. A null tags list is written as a null marker and restored as null.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(source);
            parcel.writeInt(spuId);
            parcel.writeInt(shopGoodsId);
            parcel.writeInt(shopId);
            parcel.writeString(goodsName);
            parcel.writeString(subhead);
            parcel.writeInt(isSellOut);
            parcel.writeInt(isNewGoods);
            parcel.writeString(imgUrl);
            parcel.writeString(sellingPrice);
            parcel.writeString(markingPrice);
            parcel.writeInt(exchangeScore);
            parcel.writeString(eventType);
            // Moving tags to any other position here must be matched in the constructor, or every
            // later read would be misaligned.
            parcel.writeStringList(tags);
        }
    }
}
