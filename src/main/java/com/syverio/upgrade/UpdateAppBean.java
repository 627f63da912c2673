/*
 * Holds update details and download options in one process-wide instance, created lazily by
 * getInstance. Fields parsed from the server reply use setters that return this, so they can be
 * chained. Options such as Wi-Fi only, hidden dialog, delta, target path and HTTP manager use void
 * setters.
 */
package com.syverio.upgrade;

import java.io.Serializable;

/**
 * @description: 升级内容实体类
 **/
public class UpdateAppBean implements Serializable {
    /**
     * A fixed UID keeps earlier serialized forms readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String appVersion;//版本号
    private String downUrl;//下载地址
    private String apkSize;//安装包大小
    private String updateDesc;//升级提示内容
    private String apkMd5;//md5
    private Integer updateType;//升级类型
    private Integer isShowAlert;//是否需要展示
    /**
     * The raw JSON string as received; parseUpdateInfo stores it even when parsing fails.
     */
    private String originRes;//原始json
    private String targetPath;//自定义更新存放目录

    /**
     * The Boolean and Integer fields start as null, and their getters return them unboxed. Each
     * should therefore be set before its getter is read.
     */
    private Boolean mHideDialog;//是否隐藏弹窗
    private Boolean mDismissNotificationProgress;//是否隐藏通知栏进度
    /**
     * A primitive, so it reads 0 until set.
     */
    private int isGrey;
    private Boolean mOnlyWifi;//是否wifi环境下才能下载
    /**
     * HttpManager extends Serializable, so this field can be serialized along with the bean.
     */
    private HttpManager httpManager;
    private Boolean delta;//是否使用增量升级

    /**
     * Public, so callers can also read or replace it without going through getInstance.
     */
    public static UpdateAppBean instance;

    /**
     * Checks again inside the class lock, so two threads that both see null on the first check
     * create only one instance.
     */
    public static UpdateAppBean getInstance() {
        if (null == instance) {
            synchronized (UpdateAppBean.class) {
                if (null == instance) {
                    instance = new UpdateAppBean();
                }
            }
        }
        return instance;
    }

    public void dismissNotificationProgress(boolean dismiss) {
        mDismissNotificationProgress = dismiss;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public String getApkSize() {
        return apkSize;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }

    public int getIsGrey() {
        return isGrey;
    }

    public int getIsShowAlert() {
        return isShowAlert;
    }

    public String getOriginRes() {
        return originRes;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public int getUpdateType() {
        return updateType;
    }

    public boolean isDelta() {
        return delta;
    }

    public boolean isDismissNotificationProgress() {
        return mDismissNotificationProgress;
    }

    public boolean isHideDialog() {
        return mHideDialog;
    }

    public boolean isOnlyWifi() {
        return mOnlyWifi;
    }

    /**
     * Returning this lets parseUpdateInfo fill all parsed fields in one chained expression.
     */
    public UpdateAppBean setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
        return this;
    }

    public UpdateAppBean setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public UpdateAppBean setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public void setDelta(boolean delta) {
        this.delta = delta;
    }

    public UpdateAppBean setDownUrl(String downUrl) {
        this.downUrl = downUrl;
        return this;
    }

    public void setHideDialog(boolean hideDialog) {
        mHideDialog = hideDialog;
    }

    public void setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
    }

    public void setIsGrey(int isGrey) {
        this.isGrey = isGrey;
    }

    public UpdateAppBean setIsShowAlert(int isShowAlert) {
        this.isShowAlert = isShowAlert;
        return this;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        mOnlyWifi = onlyWifi;
    }

    public UpdateAppBean setOriginRes(String originRes) {
        this.originRes = originRes;
        return this;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public UpdateAppBean setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
        return this;
    }

    public UpdateAppBean setUpdateType(int updateType) {
        this.updateType = updateType;
        return this;
    }
}
