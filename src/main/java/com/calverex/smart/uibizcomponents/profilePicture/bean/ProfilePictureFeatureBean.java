package com.calverex.smart.uibizcomponents.profilePicture.bean;

import android.graphics.Color;

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

/**
 * How the personal centre's profile head is configured: the background colour of its navigation
 * bar (the toolbar icons are drawn in a colour readable on it).
 */
public class ProfilePictureFeatureBean extends FeatureBaseBean {
    public int navBackgroundColor = Color.WHITE;

    public int getNavBackgroundColor() {
        return navBackgroundColor;
    }
}
