/*
 * A Gson model of a song list response: list-level image, name, source and source type, plus a
 * list of songs. Each field is tied to its JSON key by SerializedName, so a field can be renamed
 * in Java as long as its key string still matches. Keys missing from the JSON leave Java defaults:
 * null strings and list, false booleans and 0 for tagId. Only the nested song type is
 * Serializable, so single songs can go through Java serialization, for example as Serializable
 * extras, while the outer list object cannot. The playing flag has no annotation; Gson maps it
 * under its field name, and MusicSongListAdapter reads it to choose the row's icon and colour.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, unlike ItemsBean, so only single songs, never the whole list object, can go
 * through Java serialization.
 */
public class SmarMusicSongListBean implements INoProguard {

    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    @SerializedName("from")
    private String from;
    /**
     * Kept as a plain string; this class gives its values no meaning.
     */
    @SerializedName("from_type")
    private String fromType;
    /**
     * Stays null when the response has no "items" key, so callers must check before iterating.
     */
    @SerializedName("items")
    private List<ItemsBean> items;


    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getFrom() {
        return from;
    }

    public String getFromType() {
        return fromType;
    }

    /**
     * Returns the field itself, so changes made through the returned list change this bean.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Every field is a String, boolean or int, so Java serialization of a song needs no other
     * Serializable types.
     */
    public static class ItemsBean implements INoProguard, Serializable {

        @SerializedName("album_id")
        private String albumId;
        @SerializedName("artist")
        private String artist;
        /**
         * False both when the key is missing and when the JSON says false; the two cannot be told
         * apart.
         */
        @SerializedName("available")
        private boolean available;
        @SerializedName("business")
        private String business;
        /**
         * Same default rule: a missing "can_like" key reads as false.
         */
        @SerializedName("can_like")
        private boolean canLike;

        @SerializedName("id")
        private String id;
        @SerializedName("image")
        private String image;
        /**
         * A missing "liked" key also reads as false.
         */
        @SerializedName("liked")
        private boolean liked;
        @SerializedName("name")
        private String name;
        @SerializedName("source_type")
        private String sourceType;
        /**
         * A missing key gives 0; a value Gson cannot read as an int makes parsing throw.
         */
        @SerializedName("tag_id")
        private int tagId;

        /**
         * The only field with no SerializedName key; MusicSongListAdapter reads it through
         * isPlaying to choose the icon and colour.
         */
        private boolean isPlaying; //是否在播放

        public String getAlbumId() {
            return albumId;
        }

        public String getArtist() {
            return artist;
        }

        public boolean isAvailable() {
            return available;
        }

        public String getBusiness() {
            return business;
        }

        public boolean isCanLike() {
            return canLike;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public boolean isLiked() {
            return liked;
        }

        public String getName() {
            return name;
        }

        public String getSourceType() {
            return sourceType;
        }

        public int getTagId() {
            return tagId;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public void setCanLike(boolean canLike) {
            this.canLike = canLike;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        /**
         * Getter and setter follow boolean bean naming, so the field isPlaying is accessed as
         * isPlaying and setPlaying.
         */
        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }
    }
}
