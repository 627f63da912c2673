/*
 * Holds one session identifier for the current app launch, shared through a lazily created
 * singleton. getAppStartId creates and persists a new random id on first use or after
 * resetAppStartId. Events logged between resets therefore carry the same sessionID.
 */
package com.calverex.sdk.log.cfgLog;

import android.text.TextUtils;

import com.calverex.smart.android.base.utils.PreferencesUtil;

public class CfgStartSessionTool {

    private static final String APP_START_ID = "app_start_id";

    private String APP_LAUNCH_ID = null;

    public void createAppStartId() {
        APP_LAUNCH_ID = CfgPhoneUtils.createUUID();
        PreferencesUtil.set(APP_START_ID, APP_LAUNCH_ID);
    }

    /**
     * A null id triggers creation of a new one, while an empty id is reloaded from preferences
     * instead.
     */
    public String getAppStartId() {
        if (null == APP_LAUNCH_ID) {
            createAppStartId();
        } else if (TextUtils.isEmpty(APP_LAUNCH_ID)) {
            APP_LAUNCH_ID = PreferencesUtil.getString(APP_START_ID);
        }
        return APP_LAUNCH_ID;
    }

    private CfgStartSessionTool() {

    }

    public void resetAppStartId() {
        APP_LAUNCH_ID = null;
    }

    public static CfgStartSessionTool getInstance() {
        return INSTANCE_HOLDER.INSTANCE;
    }

    /**
     * Holder-class idiom: the JVM initializes INSTANCE only when getInstance first touches this
     * class, and class initialization is thread-safe without explicit locking.
     */
    public static final class INSTANCE_HOLDER {
        private static final CfgStartSessionTool INSTANCE = new CfgStartSessionTool();

        private INSTANCE_HOLDER() {
        }
    }
}
