/*
 * Gson model of a device's current playback state in three parts: the track, the player and the
 * speaker. @SerializedName maps each field to a snake_case JSON key, so the Java names can change
 * but the annotation values must match the payload. Every class implements INoProguard and
 * Serializable. The nested types are static, so Gson can build them without an outer instance. A
 * whole object is stored as an activity's currentSong and handed to the playlist dialog as
 * playingSong.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;

/**
 * Each part is null when its key is missing from the JSON.
 */
public class SmartMusicSongPlayingBean implements INoProguard, Serializable {

    /**
     * music
     */
    @SerializedName("music")
    private MusicBean music;
    /**
     * music_player
     */
    @SerializedName("music_player")
    private MusicPlayerBean musicPlayer;
    /**
     * speaker
     */
    @SerializedName("speaker")
    private SpeakerBean speaker;

    /**
     * The playlist highlight path calls getMusic().getId() with no null check, so a payload
     * without music throws there.
     */
    public MusicBean getMusic() {
        return music;
    }

    /**
     * May be null; callers must check before calling isPlaying().
     */
    public MusicPlayerBean getMusicPlayer() {
        return musicPlayer;
    }

    public SpeakerBean getSpeaker() {
        return speaker;
    }

    /**
     * Each setter replaces the whole part; no values are merged into the old object.
     */
    public void setMusic(MusicBean music) {
        this.music = music;
    }

    public void setMusicPlayer(MusicPlayerBean musicPlayer) {
        this.musicPlayer = musicPlayer;
    }

    public void setSpeaker(SpeakerBean speaker) {
        this.speaker = speaker;
    }

    @Override
    public String toString() {
        // Built from each part's own toString; a missing part prints as null.
        return "SmartMusicSongPlayingBean{" +
                "music=" + music +
                ", musicPlayer=" + musicPlayer +
                ", speaker=" + speaker +
                '}';
    }

    /**
     * Track details; id is the value copied into the playlist adapter's playingId when a play
     * command succeeds.
     */
    public static class MusicBean implements INoProguard, Serializable {
        /**
         * 音乐专辑id
         */
        @SerializedName("album_id")
        private String albumId;
        /**
         * 歌手
         */
        @SerializedName("artist")
        private String artist;
        /**
         * 音乐的种类
         */
        @SerializedName("business")
        private String business;
        /**
         * can_like
         */
        @SerializedName("can_like")
        private boolean canLike;
        /**
         * id
         */
        @SerializedName("id")
        private String id;
        /**
         * 音乐的封面图链接
         */
        @SerializedName("image")
        private String image;
        /**
         * liked
         */
        @SerializedName("liked")
        private boolean liked;
        /**
         * 音乐名称
         */
        @SerializedName("name")
        private String name;
        /**
         * 音乐来源
         */
        @SerializedName("source")
        private String source;
        /**
         * 音乐的来源描述
         */
        @SerializedName("source_description")
        private String sourceDescription;
        /**
         * 该音乐来源的图标URL
         */
        @SerializedName("source_icon")
        private String sourceIcon;
        /**
         * 音乐来源的简写
         */
        @SerializedName("source_type")
        private String sourceType;
        /**
         * 是否支持音效
         */
        @SerializedName("support_voice_transform")
        private String supportVoiceTransform;
        /**
         * 标签id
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

        /**
         * Null when the JSON has no id, which then becomes the adapter's playingId as null.
         */
        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getSource() {
            return source;
        }

        public String getSourceDescription() {
            return sourceDescription;
        }

        public String getSourceIcon() {
            return sourceIcon;
        }

        public String getSourceType() {
            return sourceType;
        }

        /**
         * Kept as a String, unlike canLike and liked, so callers must compare it as text.
         */
        public String getSupportVoiceTransform() {
            return supportVoiceTransform;
        }

        /**
         * tagId is a primitive int, so a missing key reads as 0.
         */
        public int getTagId() {
            return tagId;
        }

        /**
         * Primitive booleans read as false when their key is missing, so a missing flag looks the
         * same as a false one.
         */
        public boolean isCanLike() {
            return canLike;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public void setArtist(String artist) {
            this.artist = artist;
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

        public void setSource(String source) {
            this.source = source;
        }

        public void setSourceDescription(String sourceDescription) {
            this.sourceDescription = sourceDescription;
        }

        public void setSourceIcon(String sourceIcon) {
            this.sourceIcon = sourceIcon;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setSupportVoiceTransform(String supportVoiceTransform) {
            this.supportVoiceTransform = supportVoiceTransform;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and primitives are not, for example
            // name='x', canLike=false. A null String prints as 'null'.
            return "MusicBean{" +
                    "albumId='" + albumId + '\'' +
                    ", artist='" + artist + '\'' +
                    ", business='" + business + '\'' +
                    ", canLike=" + canLike +
                    ", id='" + id + '\'' +
                    ", image='" + image + '\'' +
                    ", liked=" + liked +
                    ", name='" + name + '\'' +
                    ", source='" + source + '\'' +
                    ", sourceDescription='" + sourceDescription + '\'' +
                    ", sourceIcon='" + sourceIcon + '\'' +
                    ", sourceType='" + sourceType + '\'' +
                    ", supportVoiceTransform='" + supportVoiceTransform + '\'' +
                    ", tagId=" + tagId +
                    '}';
        }
    }

    /**
     * Holds only the player's playing flag.
     */
    public static class MusicPlayerBean implements INoProguard, Serializable {
        /**
         * 是否正在播放音乐
         */
        @SerializedName("playing")
        private boolean playing;

        /**
         * Returns false both when the device reports not playing and when the key is missing.
         */
        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        @Override
        public String toString() {
            return "MusicPlayerBean{" +
                    "playing=" + playing +
                    '}';
        }
    }

    /**
     * Speaker state, with mute and volume kept as separate fields.
     */
    public static class SpeakerBean implements INoProguard, Serializable {

        /**
         * 扬声器是否静音
         */
        @SerializedName("mute")
        private boolean mute;
        /**
         * 音量
         */
        @SerializedName("volume")
        private int volume;

        /**
         * Raw int from the JSON with no range enforced here; a missing key reads as 0.
         */
        public int getVolume() {
            return volume;
        }

        /**
         * Stored apart from volume, so a muted speaker still reports its last volume value.
         */
        public boolean isMute() {
            return mute;
        }

        public void setMute(boolean mute) {
            this.mute = mute;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        @Override
        public String toString() {
            // Prints both primitives unquoted, for example mute=false, volume=0.
            return "SpeakerBean{" +
                    "mute=" + mute +
                    ", volume=" + volume +
                    '}';
        }
    }

}
