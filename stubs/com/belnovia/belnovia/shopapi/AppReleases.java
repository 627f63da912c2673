// Stand-in for the shop backend's app release service (the upgrade check behind UpgradeApi); part of
// ShopApiStandIn, which can't be had. It keeps the app versions published and answers the check with the
// newest one; with none published the answer names no version. A user putting off the upgrade
// (/app_upgrade/notify) is kept against the newest version.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class AppReleases {

    /** The versions published, oldest first: {app_version, update_desc, down_url, apk_size, update_type, is_show_alert}. */
    public final List<JSONObject> releases = new ArrayList<>();

    /** The versions (app_version) users put off, one entry a notice. */
    public final List<String> putOff = new ArrayList<>();

    AppReleases() {
    }

    /** Publishes a version of the app; forced when forced is true (the user can't put it off). */
    public void publish(String version, String description, String downloadUrl, long apkSize, boolean forced) {
        JSONObject release = new JSONObject();
        release.put("app_version", version);
        release.put("update_desc", description);
        release.put("down_url", downloadUrl);
        release.put("apk_size", apkSize);
        release.put("apk_md5", "");
        release.put("update_type", forced ? 2 : 1);
        release.put("is_show_alert", 1);
        release.put("is_grey", 0);
        releases.add(release);
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/app_upgrade/check", body -> releases.isEmpty() ? new JSONObject() : releases.get(releases.size() - 1));
        routes.put("/app_upgrade/notify", body -> {
            if (releases.isEmpty()) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "没有新版本");
            }
            putOff.add(releases.get(releases.size() - 1).getString("app_version"));
            return new JSONObject();
        });
    }
}
