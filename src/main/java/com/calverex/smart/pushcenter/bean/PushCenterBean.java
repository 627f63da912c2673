/*
 * Carries one push message after conversion from a PushBean: text, link, ids, sound and screen
 * options, a free-form extra map, and optional image and marketing-tracking data. MessageReceiver
 * fills it and hands it to PushParse or to a registered IPushSpec parser, and it also arrives
 * through the event bus.
 */
package com.calverex.smart.pushcenter.bean;

import androidx.annotation.Nullable;

import com.calverex.smart.api.bean.PushImageInfoBean;
import com.calverex.smart.api.bean.PushMarketingTrackBean;

import java.util.Map;

public class PushCenterBean {
    private String displayType;
    /**
     * Copied from the PushBean device id; the same value is also placed in extra under "devId".
     */
    private String devId;
    private String link;
    private String content;
    /**
     * MessageReceiver first sets this from the PushBean's c value and then replaces it with type
     * when type is non-empty, and PCenterRegister looks up the parser by it.
     */
    private String messageType;
    private String msgId;
    /**
     * Set from the string form of the "media" entry of the push parameters; wakeScreen is set true
     * in the same step.
     */
    private String sound;
    /**
     * Kept as text as received; MessageFilter parses the same ts value as a long when matching
     * duplicates.
     */
    private String timestamp;
    /**
     * Holds all push parameters plus devId, isSpecialChannel, type, a and c, which overwrite
     * parameters of the same names.
     */
    private Map<String, Object> extra;
    private String title;
    private boolean shake;
    private boolean wakeScreen;
    /**
     * True for the parsePushBean path and false for click handling; a fresh message is recorded
     * and dispatched only when this is true.
     */
    private boolean isFromMQTT;
    @Nullable
    private PushImageInfoBean pic;
    @Nullable
    private PushMarketingTrackBean mPushMarketingTrackBean;

    /**
     * mPushMarketingTrackBean is left out of this text.
     */
    @Override
    public String toString() {
        return "PushCenterBean{" +
                "messageType='" + messageType + '\'' +
                ", msgId='" + msgId + '\'' +
                ", displayType='" + displayType + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", link='" + link + '\'' +
                ", shake=" + shake +
                ", sound='" + sound + '\'' +
                ", wakeScreen=" + wakeScreen +
                ", timestamp='" + timestamp + '\'' +
                ", extra=" + extra +
                ", isFromMQTT=" + isFromMQTT +
                ", pic=" + pic +
                ", devId='" + devId + '\'' +
                '}';
    }

    public String getContent() {
        return content;
    }

    public String getDevId() {
        return devId;
    }

    public String getDisplayType() {
        return displayType;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public String getLink() {
        return link;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMsgId() {
        return msgId;
    }

    public PushImageInfoBean getPic() {
        return pic;
    }

    @Nullable
    public PushMarketingTrackBean getPushMarketingTrackBean() {
        return mPushMarketingTrackBean;
    }

    public String getSound() {
        return sound;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFromMQTT() {
        return isFromMQTT;
    }

    public boolean isShake() {
        return shake;
    }

    public boolean isWakeScreen() {
        return wakeScreen;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    public void setFromMQTT(boolean isFromMQTT) {
        this.isFromMQTT = isFromMQTT;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setPic(PushImageInfoBean pic) {
        this.pic = pic;
    }

    public void setPushMarketingTrackBean(@Nullable PushMarketingTrackBean pushMarketingTrackBean) {
        mPushMarketingTrackBean = pushMarketingTrackBean;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWakeScreen(boolean wakeScreen) {
        this.wakeScreen = wakeScreen;
    }
}
