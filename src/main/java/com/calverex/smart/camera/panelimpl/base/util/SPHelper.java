package com.calverex.smart.camera.panelimpl.base.util;

import android.content.Context;

import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The per-camera preference files of the open camera screens: a screen model attaches its camera
 * while it lives and detaches it when it ends; the file stays open while any model holds it.
 */
public final class SPHelper {
    private static final SPHelper INSTANCE = new SPHelper();

    private Context context;
    private final Map<String, SharedPreferencesUtil> sps = new HashMap<>();
    private final Map<String, Integer> holders = new HashMap<>();

    private SPHelper() {
    }

    public static SPHelper getSpHelper() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    private Context context() {
        return context != null ? context : AppUtils.getContext();
    }

    public synchronized void attach(String devId) {
        if (devId == null) {
            return;
        }
        Integer count = holders.get(devId);
        holders.put(devId, count == null ? 1 : count + 1);
        if (!sps.containsKey(devId)) {
            sps.put(devId, new SharedPreferencesUtil(context(), devId));
        }
    }

    public synchronized void detach(String devId) {
        Integer count = holders.get(devId);
        if (count == null) {
            return;
        }
        if (count <= 1) {
            holders.remove(devId);
            sps.remove(devId);
        } else {
            holders.put(devId, count - 1);
        }
    }

    /** The preferences of the camera devId (opened on first use), or null without a devId. */
    public synchronized SharedPreferencesUtil getSp(String devId) {
        if (devId == null) {
            return null;
        }
        SharedPreferencesUtil sp = sps.get(devId);
        if (sp == null) {
            sp = new SharedPreferencesUtil(context(), devId);
            if (holders.containsKey(devId)) {
                sps.put(devId, sp);
            }
        }
        return sp;
    }
}
