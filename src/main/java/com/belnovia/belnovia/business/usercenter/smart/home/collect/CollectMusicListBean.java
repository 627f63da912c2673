/*
 * Gson model for a collected-music response made of an album section, a Kugou sync flag and a
 * single-track section. Every class is a plain getter and setter holder mapped through
 * @SerializedName. JSON keys that are absent leave object fields null, numbers 0 and booleans
 * false. The track entries also carry a playing flag that callers change through setPlaying.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.collect;

import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * Each nested section may be null when the response omits it, so callers must check before reading
 * its fields.
 */
public class CollectMusicListBean implements INoProguard {


    /**
     * Album section; unlike the single section, its collections list has no element type.
     */
    @SerializedName("album")
    private AlbumBean album;
    @SerializedName("kugou_sync_status")
    private KugouSyncStatusBean kugouSyncStatus;
    @SerializedName("single")
    private SingleBean single;

    public AlbumBean getAlbum() {
        return album;
    }

    public KugouSyncStatusBean getKugouSyncStatus() {
        return kugouSyncStatus;
    }

    public SingleBean getSingle() {
        return single;
    }

    public void setAlbum(AlbumBean album) {
        this.album = album;
    }

    public void setKugouSyncStatus(KugouSyncStatusBean kugouSyncStatus) {
        this.kugouSyncStatus = kugouSyncStatus;
    }

    public void setSingle(SingleBean single) {
        this.single = single;
    }

    /**
     * Holds album collections as a wildcard list, so Gson fills it with its default types for
     * unknown elements: maps for JSON objects, Double for numbers and String for text.
     */
    public static class AlbumBean implements INoProguard{
        @SerializedName("collections")
        private List<?> collections;
        @SerializedName("name")
        private String name;
        /**
         * total is taken from the server as is and is not computed from collections; it stays 0
         * when the key is absent.
         */
        @SerializedName("total")
        private int total;

        public List<?> getCollections() {
            return collections;
        }

        public String getName() {
            return name;
        }

        public int getTotal() {
            return total;
        }

        public void setCollections(List<?> collections) {
            this.collections = collections;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Wraps a single boolean; a missing status key reads as false.
     */
    public static class KugouSyncStatusBean implements INoProguard{
        @SerializedName("status")
        private boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }

    /**
     * Unlike AlbumBean, the collections here are typed, so each JSON object in the list becomes a
     * CollectionsBean.
     */
    public static class SingleBean implements INoProguard{
        @SerializedName("collections")
        private List<CollectionsBean> collections;
        @SerializedName("name")
        private String name;
        @SerializedName("total")
        private int total;

        public List<CollectionsBean> getCollections() {
            return collections;
        }

        public String getName() {
            return name;
        }

        public int getTotal() {
            return total;
        }

        public void setCollections(List<CollectionsBean> collections) {
            this.collections = collections;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class CollectionsBean implements INoProguard{
            /**
             * Declared as Object, so Gson keeps whatever JSON type arrives: a number becomes
             * Double, a string stays String, and null stays null.
             */
            @SerializedName("album_id")
            private Object albumId;
            @SerializedName("artist")
            private String artist;
            /**
             * available and canLike default to false, so a missing key reads the same as an
             * explicit false.
             */
            @SerializedName("available")
            private boolean available;
            @SerializedName("business")
            private String business;
            @SerializedName("can_like")
            private boolean canLike;
            /**
             * Also declared as Object and kept in the raw form Gson produces for the JSON value.
             */
            @SerializedName("error_reason")
            private Object errorReason;
            @SerializedName("id")
            private String id;
            /**
             * like_type and tag_id are plain ints, so absent values read as 0 rather than null.
             */
            @SerializedName("like_type")
            private int likeType;
            @SerializedName("music_img")
            private String musicImg;
            @SerializedName("name")
            private String name;
            @SerializedName("source_type")
            private String sourceType;
            @SerializedName("tag_id")
            private int tagId;

            public Object getAlbumId() {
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

            public Object getErrorReason() {
                return errorReason;
            }

            public String getId() {
                return id;
            }

            public int getLikeType() {
                return likeType;
            }

            public String getMusicImg() {
                return musicImg;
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

            public void setAlbumId(Object albumId) {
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

            public void setErrorReason(Object errorReason) {
                this.errorReason = errorReason;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLikeType(int likeType) {
                this.likeType = likeType;
            }

            public void setMusicImg(String musicImg) {
                this.musicImg = musicImg;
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

            private boolean playing;

            public boolean isPlaying() {
                return playing;
            }

            /**
             * Changes only this instance; the flag is kept on the deserialized object itself.
             */
            public void setPlaying(boolean playing) {
                this.playing = playing;
            }
        }
    }
}
