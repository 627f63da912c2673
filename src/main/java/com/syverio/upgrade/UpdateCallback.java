package com.syverio.upgrade;

import org.json.JSONObject;

/**
 * @description: 升级回调
 **/
public class UpdateCallback {

    /**
     * This fills the shared UpdateAppBean instead of creating a new one. Missing keys become 0 or
     * an empty string. On malformed JSON the error is printed and every field is reset to 0 or an
     * empty string.
     */
    public final UpdateAppBean parseUpdateInfo(String json) {
        UpdateAppBean updateApp = UpdateAppBean.getInstance();
        try {
            JSONObject object = new JSONObject(json);
            updateApp.setUpdateType(object.optInt("update_type"))
                    .setOriginRes(json)
                    .setAppVersion(object.optString("app_version"))
                    .setDownUrl(object.optString("down_url"))
                    .setApkSize(object.optString("apk_size"))
                    .setUpdateDesc(object.optString("update_desc"))
                    .setApkMd5(object.optString("apk_md5"))
                    .setIsShowAlert(object.optInt("is_show_alert"))
                    .setIsGrey(object.optInt("is_grey"));
        } catch (Exception e) {
            e.printStackTrace();
            updateApp.setUpdateType(0).setOriginRes(json).setAppVersion("").setDownUrl("")
                    .setApkSize("").setUpdateDesc("").setApkMd5("").setIsShowAlert(0).setIsGrey(0);
        }
        return updateApp;
    }

    public void setSilent(boolean silentWifiUpdate) {

    }

    /**
     * 处理升级信息，默认交给UpdateAppManager展示
     *
     * @param updateApp updateApp
     */
    public void handleUpdate(UpdateAppBean updateApp, UpdateAppManager manager) {
        manager.showUpdate(this);
    }
}
