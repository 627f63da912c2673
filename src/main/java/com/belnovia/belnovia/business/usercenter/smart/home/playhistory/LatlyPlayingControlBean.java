/*
 * Gson model of the reply to playRecord, split into three nested objects: the current track, the
 * player state and the speaker state. playMusic reads only music.id, and only after a play-all
 * request, to find the rows to mark as playing. A missing nested object stays null, so getMusic()
 * can return null. Missing primitive keys leave false or 0.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.playhistory;

import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;
import com.aldetec.hanwei.common.base.model.BaseBean;

import java.io.Serializable;

public class LatlyPlayingControlBean implements INoProguard, Serializable {

    /**
     * Null when the reply has no "music" key; playMusic then throws on getId() inside its try, and
     * no row marks are refreshed.
     */
    @SerializedName("music")
    private MusicBean music;
    @SerializedName("music_player")
    private MusicPlayerBean musicPlayer;
    @SerializedName("speaker")
    private SpeakerBean speaker;

    public MusicBean getMusic() {
        return music;
    }

    public MusicPlayerBean getMusicPlayer() {
        return musicPlayer;
    }

    public SpeakerBean getSpeaker() {
        return speaker;
    }

    public void setMusic(MusicBean music) {
        this.music = music;
    }

    public void setMusicPlayer(MusicPlayerBean musicPlayer) {
        this.musicPlayer = musicPlayer;
    }

    public void setSpeaker(SpeakerBean speaker) {
        this.speaker = speaker;
    }

    /**
     * Description of the track in the reply. Only id is read by the shown code; the rest is
     * carried as parsed.
     */
    public static class MusicBean extends BaseBean {
        @SerializedName("album_id")
        private String albumId;
        @SerializedName("artist")
        private String artist;
        @SerializedName("business")
        private String business;
        /**
         * Absent keys leave both canLike and liked false, which cannot be told apart from an
         * explicit false.
         */
        @SerializedName("can_like")
        private boolean canLike;
        /**
         * Kept as a String because it is compared with ResultBean.getMusicId via equals. Gson also
         * accepts a JSON number here and keeps its text, so 123 becomes "123".
         */
        @SerializedName("id")
        private String id;
        @SerializedName("image")
        private String image;
        @SerializedName("liked")
        private boolean liked;
        @SerializedName("name")
        private String name;
        @SerializedName("source")
        private String source;
        @SerializedName("source_description")
        private String sourceDescription;
        @SerializedName("source_icon")
        private String sourceIcon;
        @SerializedName("source_type")
        private String sourceType;
        /**
         * Declared as Object, so Gson stores whatever JSON shape arrives: String, Double for any
         * number, Boolean, List, or LinkedTreeMap for an object. Readers must check the type
         * before casting.
         */
        @SerializedName("support_voice_transform")
        private Object supportVoiceTransform;
        /**
         * A missing key leaves 0.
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

        public Object getSupportVoiceTransform() {
            return supportVoiceTransform;
        }

        public int getTagId() {
            return tagId;
        }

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

        public void setSupportVoiceTransform(Object supportVoiceTransform) {
            this.supportVoiceTransform = supportVoiceTransform;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }
    }

    /**
     * Holds only the playing flag, which is false when the key is absent.
     */
    public static class MusicPlayerBean extends BaseBean {
        @SerializedName("playing")
        private boolean playing;

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }
    }

    /**
     * Speaker state. mute and volume are separate fields, and nothing here ties one to the other
     * or limits the volume range.
     */
    public static class SpeakerBean extends BaseBean {
        @SerializedName("mute")
        private boolean mute;
        @SerializedName("volume")
        private int volume;

        public int getVolume() {
            return volume;
        }

        public boolean isMute() {
            return mute;
        }

        public void setMute(boolean mute) {
            this.mute = mute;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }
}
