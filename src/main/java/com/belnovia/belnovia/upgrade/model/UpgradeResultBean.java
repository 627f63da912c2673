/*
 * Holds the result of an upgrade check. Fastjson fills each field from the snake_case JSON key
 * named in its @JSONField annotation, and plain getters and setters expose the values unchanged.
 * No validation or defaults are applied, so absent keys leave strings null and numbers zero.
 */
package com.belnovia.belnovia.upgrade.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class UpgradeResultBean implements INoProguard {

    /**
     * apk的md5值
     */
    @JSONField(name = "apk_md5")
    private String apkMd5;

    /**
     * apk文件的大小
     */
    @JSONField(name = "apk_size")
    private long apkSize;

    /**
     * 升级的版本号
     */
    @JSONField(name = "app_version")
    private String appVersion;

    /**
     * apk下载连接
     */
    @JSONField(name = "down_url")
    private String downUrl;

    /**
     * 是否灰度模式
     */
    @JSONField(name = "is_grey")
    private int isGrey;

    /**
     * 是否显示提示
     */
    @JSONField(name = "is_show_alert")
    private int isShowAlert;

    /**
     * 版本说明
     */
    @JSONField(name = "update_desc")
    private String updateDesc;

    /**
     * 升级类型
     */
    @JSONField(name = "update_type")
    private int updateType;

    public String getApkMd5() {
        return apkMd5;
    }

    /**
     * Kept as a long, so a size beyond int range still parses without overflow.
     */
    public long getApkSize() {
        return apkSize;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDownUrl() {
        return downUrl;
    }

    /**
     * is_grey, is_show_alert and update_type arrive as plain ints; nothing here turns them into
     * booleans or named types, so callers compare the raw values.
     */
    public int getIsGrey() {
        return isGrey;
    }

    public int getIsShowAlert() {
        return isShowAlert;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setIsGrey(int isGrey) {
        this.isGrey = isGrey;
    }

    public void setIsShowAlert(int isShowAlert) {
        this.isShowAlert = isShowAlert;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

}
