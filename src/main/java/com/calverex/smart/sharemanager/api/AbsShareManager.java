package com.calverex.smart.sharemanager.api;

import android.app.Activity;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.sharemanager.constant.ShareType;

/**
 * The share service: which apps content can be shared through, and hands content to the one
 * chosen. Found through MicroServiceManager by this class's name.
 */
public abstract class AbsShareManager extends MicroService {

    /** The app id WeChat sharing runs under; empty when the app has none. */
    public abstract String getWxAppId();

    public abstract boolean isWxInstalled();

    /** The package of the mail app that takes a mailto link, or null when there is none. */
    public abstract String getEmailPackage();

    public abstract boolean checkEmailApkExist(String packageName);

    public abstract void initWxShare(String wxAppId);

    /** Hands the content to the app of the chosen share type. */
    public abstract void launchSharePlatform(Activity activity, ShareType type, String shareContent);

    /** Hands a picture (a file:// or content:// address) to the app the user picks. */
    public abstract void doShareByImage(Activity activity, String imageUri);
}
