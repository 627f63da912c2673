package com.calverex.smart.ipc.panel.api.cloud;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.api.router.UrlRouter;

/** Opens the camera cloud's web pages (inspection reports and the like) in the app's web container. */
public class CameraCloudPanelManager {
    private static final CameraCloudPanelManager INSTANCE = new CameraCloudPanelManager();

    public static CameraCloudPanelManager getInstance() {
        return INSTANCE;
    }

    /** Opens the page whose address is the config's "url"; extra is added to the page's parameters. */
    public void jumpToCloudWebContainer(Context context, JSONObject config, Bundle extra) {
        String url = config == null ? null : config.getString("url");
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        Bundle bundle = extra == null ? new Bundle() : new Bundle(extra);
        bundle.putString("bizOwner", "ipc");
        bundle.putString("Uri", url);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "thingweb", bundle));
    }
}
