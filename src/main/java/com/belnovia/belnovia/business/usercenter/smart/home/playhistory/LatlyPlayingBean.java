/*
 * Gson model of the playback-history reply: a list of records plus a total.
 * SmartLatlyPlayingActivity parses the reply into it and shows the empty page when result is null
 * or has no items. Otherwise it hands the list to SmartLatlyPlayingAdapter, which shows the name,
 * artist and playing flag of each row.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.playhistory;

import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;
import java.util.List;

public class LatlyPlayingBean implements INoProguard, Serializable {

    @SerializedName("result")
    private List<ResultBean> result;
    /**
     * Parsed separately from result; when the key is absent, Gson leaves it at 0.
     */
    @SerializedName("total")
    private int total;

    public List<ResultBean> getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One history entry. Its id identifies the record to deleteRecord, while musicId and
     * sourceType are what playRecord is asked to play.
     */
    public static class ResultBean implements INoProguard, Serializable {
        @SerializedName("album_id")
        private String albumId;
        @SerializedName("business")
        private String business;
        @SerializedName("count")
        private int count;
        /**
         * Kept as long here; deleteMusic narrows it to int with intValue, which keeps only the low
         * 32 bits.
         */
        @SerializedName("id")
        private long id;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("music_artist")
        private String musicArtist;
        /**
         * Compared with equals in playMusic to decide which rows are marked as playing; a null
         * here throws there and abandons that update.
         */
        @SerializedName("music_id")
        private String musicId;
        @SerializedName("music_name")
        private String musicName;
        @SerializedName("source_type")
        private String sourceType;
        private boolean playing;

        public String getAlbumId() {
            return albumId;
        }

        public String getBusiness() {
            return business;
        }

        public int getCount() {
            return count;
        }

        public long getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMusicArtist() {
            return musicArtist;
        }

        public String getMusicId() {
            return musicId;
        }

        public String getMusicName() {
            return musicName;
        }

        public String getSourceType() {
            return sourceType;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMusicArtist(String musicArtist) {
            this.musicArtist = musicArtist;
        }

        public void setMusicId(String musicId) {
            this.musicId = musicId;
        }

        public void setMusicName(String musicName) {
            this.musicName = musicName;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }
    }
}
