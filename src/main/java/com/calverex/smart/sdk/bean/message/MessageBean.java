package com.calverex.smart.sdk.bean.message;

/**
 * One message of the message centre (device alarm, home message or notice) as the cloud sends it.
 * time is in seconds. attachPics holds a picture url, "url@key" for an encrypted picture or
 * "video;cover" for a video.
 */
public class MessageBean implements java.io.Serializable {
    private String id;
    private String msgSrcId;
    private int msgType;
    private String msgTypeContent;
    private String msgContent;
    private String icon;
    private long time;
    private String homeName;
    private long homeId;
    private String actionURL;
    private int alarmType;
    private String attachPics;
    private java.util.List<String> attachVideos;
    private java.util.List<String> attachAudios;
    private int imageRotate;
    private boolean hasNotRead;
    private String extendParams;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgSrcId() {
        return msgSrcId;
    }

    public void setMsgSrcId(String msgSrcId) {
        this.msgSrcId = msgSrcId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgTypeContent() {
        return msgTypeContent;
    }

    public void setMsgTypeContent(String msgTypeContent) {
        this.msgTypeContent = msgTypeContent;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getActionURL() {
        return actionURL;
    }

    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public String getAttachPics() {
        return attachPics;
    }

    public void setAttachPics(String attachPics) {
        this.attachPics = attachPics;
    }

    public java.util.List<String> getAttachVideos() {
        return attachVideos;
    }

    public void setAttachVideos(java.util.List<String> attachVideos) {
        this.attachVideos = attachVideos;
    }

    public java.util.List<String> getAttachAudios() {
        return attachAudios;
    }

    public void setAttachAudios(java.util.List<String> attachAudios) {
        this.attachAudios = attachAudios;
    }

    public int getImageRotate() {
        return imageRotate;
    }

    public void setImageRotate(int imageRotate) {
        this.imageRotate = imageRotate;
    }

    public boolean isHasNotRead() {
        return hasNotRead;
    }

    public void setHasNotRead(boolean hasNotRead) {
        this.hasNotRead = hasNotRead;
    }

    public String getExtendParams() {
        return extendParams;
    }

    public void setExtendParams(String extendParams) {
        this.extendParams = extendParams;
    }
}
