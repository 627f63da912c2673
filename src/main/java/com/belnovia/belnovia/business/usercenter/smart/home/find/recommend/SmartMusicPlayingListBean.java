/*
 * Gson model of a playlist reply: a count plus a list of entries. Each entry carries ids, display
 * text, a source type and availability flags. The @SerializedName keys map the reply's snake_case
 * JSON names onto these fields. Both classes are Serializable, so instances can be put into Intent
 * extras or Bundles.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;
import java.util.List;

public class SmartMusicPlayingListBean implements INoProguard, Serializable {

    /**
     * Read exactly as the reply gives it and never compared with the size of playlist. It stays 0
     * when the key is absent.
     */
    @SerializedName("total")
    private int total;
    /**
     * Null, not empty, when the reply has no playlist key, so callers must check it before
     * iterating.
     */
    @SerializedName("playlist")
    private List<PlaylistBean> playlist;

    public List<PlaylistBean> getPlaylist() {
        return playlist;
    }

    public int getTotal() {
        return total;
    }

    public void setPlaylist(List<PlaylistBean> playlist) {
        this.playlist = playlist;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One playlist entry. A missing boolean key leaves false, a missing tag_id leaves 0, and a
     * missing string key leaves null.
     */
    public static class PlaylistBean implements INoProguard, Serializable {

        @SerializedName("album_id")
        private String albumId;
        @SerializedName("artist")
        private String artist;
        /**
         * An entry without this key reads as unavailable, because the default is false.
         */
        @SerializedName("available")
        private boolean available;
        @SerializedName("business")
        private String business;
        /**
         * Defaults to false when the key is absent.
         */
        @SerializedName("can_like")
        private boolean canLike;
        /**
         * Passed through as given; nothing in this class reads it.
         */
        @SerializedName("error_reason")
        private String errorReason;
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("source_type")
        private String sourceType;
        /**
         * Parsed as an int, so a non-numeric JSON value makes Gson throw and fails the whole
         * reply.
         */
        @SerializedName("tag_id")
        private int tagId;

        public String getAlbumId() {
            return albumId;
        }

        public String getArtist() {
            return artist;
        }

        public String getBusiness() {
            return business;
        }

        public String getErrorReason() {
            return errorReason;
        }

        public String getId() {
            return id;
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

        public boolean isAvailable() {
            return available;
        }

        public boolean isCanLike() {
            return canLike;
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

        public void setErrorReason(String errorReason) {
            this.errorReason = errorReason;
        }

        public void setId(String id) {
            this.id = id;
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
    }
}
