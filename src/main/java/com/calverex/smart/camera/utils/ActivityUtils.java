package com.calverex.smart.camera.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks the camera screens that attach themselves, so they can all be closed at once, and the
 * doorbell call state. The top activity comes from the app's activity list.
 */
public class ActivityUtils {
    private static final List<WeakReference<Activity>> CAMERA_ACTIVITIES = new ArrayList<>();
    private static volatile boolean sInDoorbellActivity;
    private static volatile String sCurrentDoorbellMessageId;
    private static volatile String sInScreenCameraDeviceId;

    public static Activity getTopActivity() {
        return com.belnovia.belnovia.ActivityManager.getInstance().getTopActivity();
    }

    /** True while the program has a live screen. */
    public static boolean isAttachActivity() {
        return getTopActivity() != null;
    }

    public static synchronized void attachActivity(Activity activity) {
        if (activity != null && !isAttachActivity(activity)) {
            CAMERA_ACTIVITIES.add(new WeakReference<>(activity));
        }
    }

    public static synchronized void detachActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = CAMERA_ACTIVITIES.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    public static synchronized boolean isAttachActivity(Activity activity) {
        for (WeakReference<Activity> ref : CAMERA_ACTIVITIES) {
            if (ref.get() == activity) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every attached camera screen that is still alive and forgets them. */
    public static synchronized void finishCamera() {
        for (WeakReference<Activity> ref : new ArrayList<>(CAMERA_ACTIVITIES)) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        CAMERA_ACTIVITIES.clear();
    }

    public static boolean isInDoorbellActivity() {
        return sInDoorbellActivity;
    }

    public static void setInDoorbellActivity(boolean inDoorbellActivity) {
        sInDoorbellActivity = inDoorbellActivity;
    }

    public static String getCurrentDoorbellMessageId() {
        return sCurrentDoorbellMessageId;
    }

    public static void setCurrentDoorbellMessageId(String messageId) {
        sCurrentDoorbellMessageId = messageId;
    }

    public static String getInScreenCameraDeviceId() {
        return sInScreenCameraDeviceId;
    }

    public static void setInScreenCameraDeviceId(String devId) {
        sInScreenCameraDeviceId = devId;
    }
}
