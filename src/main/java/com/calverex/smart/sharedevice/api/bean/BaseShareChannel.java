/*
 * Abstract holder for one share channel's display data: an icon resource id, a title, an int
 * channel code and a followByTheme flag, each exposed both as a public field and through a plain
 * getter and setter.
 */
package com.calverex.smart.sharedevice.api.bean;

/**
 * Base Share Channel
 */

public abstract class BaseShareChannel {

    /**
     * Channel Icon Res.
     */
    public int iconRes;

    /**
     * Channel Title
     */
    public String title;

    /**
     * Share Channel
     */
    public int shareChannel;

    /**
     * Plain flag with no logic here; it is only stored and returned.
     */
    public boolean followByTheme;


    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }

    public boolean isFollowByTheme() {
        return followByTheme;
    }

    public void setFollowByTheme(boolean followByTheme) {
        this.followByTheme = followByTheme;
    }

}
