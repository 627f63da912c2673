/*
 * Base class for a downloadable JSON config, kept in ConfigStorage under keys prefixed with the
 * subclass name. updateConfig compares the time of the last download against an interval and
 * fetches getConfigUrl. It then asks the subclass through needSaveConfig whether to keep the body,
 * and records the download time. readConfigFile returns the last saved body. A per-instance
 * isUpdating flag stops a second fetch from starting while one is pending.
 */
package com.calverex.stencil.component.webview.config;

import com.calverex.smart.utils.SmartLog;
import com.calverex.stencil.component.webview.connect.ConnectManager;
import com.calverex.stencil.component.webview.connect.HttpConnectListener;
import com.calverex.stencil.component.webview.connect.HttpResponse;
import com.calverex.stencil.component.webview.util.ConfigStorage;

import java.io.UnsupportedEncodingException;

public abstract class Config {
    public static final String TAG = "Config";
    public static final String SPNAME = "WVConfigStorage";

    private boolean isUpdating = false;

    public abstract boolean needSaveConfig(String jsonConfig);

    public abstract String getConfigUrl();


    public boolean isNeedUpdate(boolean forceUpdate) {
        boolean needUpdate;
        long update_interval;
        long now = System.currentTimeMillis();
        long update_time = ConfigStorage.getLongVal(SPNAME, getStorageKeyPrefix() + "wv-time");
        long duration = now - update_time;
        // A forced check waits 30 minutes (1,800,000 ms) since the last download, otherwise 6
        // hours (21,600,000 ms). For example, two hours after the last download, a forced call
        // updates and a normal one does not.
        if (forceUpdate) {
            update_interval = 1800000L;
        } else {
            update_interval = 21600000L;
        }
        // A negative duration, meaning the stored time lies ahead of the clock, also triggers an
        // update.
        if (duration > update_interval || duration < 0) {
            needUpdate = true;
        } else {
            needUpdate = false;
        }

        return needUpdate;
    }

    private String getStorageKeyPrefix() {
        return this.getClass().getName();
    }

    public void updateConfig(boolean forceUpdate) {
        if (!isUpdating) {
            if (isNeedUpdate(forceUpdate)) {
                if (SmartLog.getLogStatus()) {
                    SmartLog.d(TAG, "doUpdateConfig: " + getConfigUrl());
                }
                isUpdating = true;
                ConnectManager.getInstance().connect(getConfigUrl(), new HttpConnectListener<HttpResponse>() {
                    @Override
                    public void onFinish(HttpResponse response, int error) {
                        if (response != null && response.getData() != null) {
                            try {
                                String jsonConfig = new String(response.getData(), "utf-8");
                                if (SmartLog.getLogStatus()) {
                                    SmartLog.d(TAG, "callback: Download config successfully.\nclass = "
                                            + getClass().getName() + "\ncontent=" + jsonConfig);
                                }

                                // decode config list.
                                if (needSaveConfig(jsonConfig)) {
                                    saveConfigFile(jsonConfig);
                                }
                                // Written even when needSaveConfig rejects the body, so any
                                // readable response pushes the next update back a full interval; a
                                // null response leaves the time alone, so the next call retries.
                                ConfigStorage.putLongVal(SPNAME, getStorageKeyPrefix() + "wv-time", System.currentTimeMillis());
                            } catch (UnsupportedEncodingException e) {
                                SmartLog.e(TAG, "config encoding error. " + e.getMessage());
                            } finally {
                                // Cleared on every outcome of the callback so that later
                                // updateConfig calls are not blocked.
                                isUpdating = false;
                            }
                        } else {
                            isUpdating = false;
                        }
                    }
                });
            }
        }
    }


    public void saveConfigFile(String jsonConfig) {
        ConfigStorage.putStringVal(SPNAME, getStorageKeyPrefix() + "wv-data", jsonConfig);
    }

    public String readConfigFile() {
        return ConfigStorage.getStringVal(SPNAME, getStorageKeyPrefix() + "wv-data");
    }
}
