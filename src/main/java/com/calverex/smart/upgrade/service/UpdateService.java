/*
 * Keeps a process-wide static list of IUpdateTipListener objects and sends an update tip to each
 * of them in registration order. The update dialog calls notifyAllListener when its close icon is
 * tapped for levels 7 and 8, and the first argument passed to each listener is always true.
 */
package com.calverex.smart.upgrade.service;

import com.calverex.smart.upgrade.bean.UpdateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Update service class
 */
public class UpdateService {
    private static List<IUpdateTipListener> mList = new ArrayList<>();

    public static void notifyAllListener(UpdateBean bean, String tip) {
        if (mList.isEmpty()) return;
        for (IUpdateTipListener listener : mList) {
            listener.onTipChange(true, bean, tip);
        }
    }

    public static void register(IUpdateTipListener listener) {
        if (listener == null) return;
        // Null listeners and listeners already in the list by equals are ignored, so each listener
        // is called at most once per notify.
        if (!mList.contains(listener)) {
            mList.add(listener);
        }
    }

    public static void unRegister(IUpdateTipListener listener) {
        mList.remove(listener);
    }

    /**
     * Returns the live list itself, so changes made by the caller affect later notifications.
     */
    public static List<IUpdateTipListener> getList() {
        return mList;
    }
}
