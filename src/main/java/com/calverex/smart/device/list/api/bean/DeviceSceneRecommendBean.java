/*
 * Mutable holder for a scene recommended for a device: device and scene ids, a name, and optional
 * library, source, background, jump and icon details. The three constructors build on one another,
 * each calling the smaller one first, so fields a constructor does not take stay null. The
 * accessors read and write each field directly, and toString lists all ten fields.
 */
package com.calverex.smart.device.list.api.bean;

import androidx.annotation.NonNull;

public class DeviceSceneRecommendBean {

    private String devId;
    private String sceneId;
    private String name;
    private String libraryId;
    private String recommendSource;
    private String background;
    private String jumpType;
    private String jumpUrl;
    private String iconUrl;
    private String iconTitle;

    /**
     * The minimal form: the other seven fields stay null.
     */
    public DeviceSceneRecommendBean(String devId, String sceneId, String name) {
        this.devId = devId;
        this.sceneId = sceneId;
        this.name = name;
    }

    /**
     * Adds the library, source, background and jump details; iconUrl and iconTitle stay null.
     */
    public DeviceSceneRecommendBean(String devId, String sceneId, String name, String libraryId, String recommendSource, String background, String jumpType, String jumpUrl) {
        this(devId, sceneId, name);
        this.libraryId = libraryId;
        this.recommendSource = recommendSource;
        this.background = background;
        this.jumpType = jumpType;
        this.jumpUrl = jumpUrl;
    }

    /**
     * The full form, which sets all ten fields through the two smaller constructors.
     */
    public DeviceSceneRecommendBean(String devId, String sceneId, String name, String libraryId, String recommendSource, String background, String jumpType, String jumpUrl,
                                    String iconUrl, String iconTitle) {
        this(devId, sceneId, name, libraryId, recommendSource, background, jumpType, jumpUrl);
        this.iconUrl = iconUrl;
        this.iconTitle = iconTitle;
    }

    public String getBackground() {
        return background;
    }

    public String getDevId() {
        return devId;
    }

    public String getIconTitle() {
        return iconTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getName() {
        return name;
    }

    public String getRecommendSource() {
        return recommendSource;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommendSource(String recommendSource) {
        this.recommendSource = recommendSource;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    @NonNull
    @Override
    public String toString() {
        // Each string field is wrapped in single quotes, so a null field prints as 'null'.
        return "DeviceSceneRecommendBean{" +
                "devId='" + devId + '\'' +
                ", sceneId='" + sceneId + '\'' +
                ", name='" + name + '\'' +
                ", libraryId='" + libraryId + '\'' +
                ", recommendSource='" + recommendSource + '\'' +
                ", background='" + background + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", iconTitle='" + iconTitle + '\'' +
                '}';
    }
}
