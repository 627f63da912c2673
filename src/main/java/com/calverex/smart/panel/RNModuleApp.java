/*
 * Opens the smart-panel screen for this routed module, picking the high-definition activity when
 * LargeScreen says the device should show as a normal pad and the standard panel activity
 * otherwise. route builds the intent and hands it to start, which chooses the transition animation
 * and whether to launch for a result. In split-screen mode route also installs one
 * ActivityCallbacks instance on the application. That instance keeps weak references to every
 * created ThingRCTSmartPanelActivity, so a later launch from a non-panel screen can back out of
 * all recorded panels first.
 */
package com.calverex.smart.panel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.calverex.basic.split.LargeScreen;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.panel.base.api.IThingRCTSmartPanelExtra;
import com.calverex.smart.panel.react_native.R;
import com.calverex.smart.panel.react_native.ui.ThingRCTSmartPanelHDActivity;
import com.calverex.smart.reactnative.util.RNLog;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import util2.CommonHelper;

@ThingRouter(RNModuleApp.PANEL_RN)
public class RNModuleApp extends ModuleApp {
    public static final String PANEL_RN = "panel_rn";
    private static final String TAG = "RNModuleApp";

    /**
     * Tracks live panel activities through weak references, so the list never keeps a destroyed
     * activity in memory; entries are added on create, dropped on destroy and cleared in bulk by
     * finishAllActivity.
     */
    public static final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        private final ArrayList<WeakReference<Activity>> mActivities;

        /**
         * Sends a back press to each recorded activity that still exists and is neither finishing
         * nor destroyed, logging its ui info when it exposes one, then empties the list whether or
         * not each back press closed its activity.
         */
        public void finishAllActivity() {
            Iterator<WeakReference<Activity>> iterator = this.mActivities.iterator();
            while (iterator.hasNext()) {
                WeakReference<Activity> activityWeakReference = iterator.next();
                Activity activity = activityWeakReference.get();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    if (activity instanceof IThingRCTSmartPanelExtra) {
                        RNLog.i(RNModuleApp.TAG, "finish uiInfo: " + ((IThingRCTSmartPanelExtra) activity).getUi());
                    }
                    // indexOf is used only for the log and scans the list, so for n entries the
                    // whole loop costs about n squared comparisons.
                    RNLog.i(RNModuleApp.TAG, "finish index: " + this.mActivities.indexOf(activityWeakReference));
                    activity.onBackPressed();
                }
            }
            this.mActivities.clear();
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            // Only ThingRCTSmartPanelActivity instances and their subclasses are recorded; other
            // activities pass through untouched.
            if (activity instanceof ThingRCTSmartPanelActivity) {
                RNLog.i(RNModuleApp.TAG, "onActivityCreated : " + activity.getClass().getName());
                this.mActivities.add(new WeakReference<>(activity));
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Matches are gathered into a second list and removed afterwards, because removing
            // while the for-each loop runs would throw ConcurrentModificationException. Entries
            // whose referent was already collected never match here and stay until
            // finishAllActivity clears the list.
            ArrayList<WeakReference<Activity>> tempList = new ArrayList<>();
            for(WeakReference<Activity> reference : this.mActivities)
            {
                if ((reference.get() != null) && (reference.get() == activity))
                {
                    tempList.add(reference);
                }
            }
            this.mActivities.removeAll(tempList);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        private ActivityCallbacks() {
            this.mActivities = new ArrayList<>();
        }
    }

    private RNModuleApp.ActivityCallbacks mActivityCallbacks;

    /**
     * With LargeScreen.showAsNormalPad true this returns the HD activity, otherwise the standard
     * one, so the result is never null.
     */
    private Class<? extends Activity> getActivity(Context context) {
        if (LargeScreen.showAsNormalPad(context)) {
            return ThingRCTSmartPanelHDActivity.class;
        }
        return ThingRCTSmartPanelActivity.class;
    }

    private void start(@NonNull Context context,
                       int requestCode,
                       @NonNull Intent intent) {
        // Defaults are slide in from the right and out to the left. A non-Activity context always
        // keeps them; an Activity context gets no animation when has_pre_loading_showed is true,
        // or slide up from the bottom on a normal-pad screen.
        int enterAnim = com.calverex.smart.panel.react_native.R.anim.slide_in_right;
        int exitAnim = R.anim.slide_out_left;
        if ((context instanceof Activity)) {
            if (intent.getBooleanExtra("has_pre_loading_showed", false)) {
                RNLog.i(RNLog.TAG_LAUNCH_STEP, "RNModuleApp.start no anim");
                enterAnim = R.anim.slide_none;
                exitAnim = R.anim.slide_none;
            } else {
                RNLog.i(RNLog.TAG_LAUNCH_STEP, "RNModuleApp.start right in");
                if (LargeScreen.showAsNormalPad(context)) {
                    enterAnim = R.anim.slide_bottom_to_top;
                    exitAnim = R.anim.slide_none_medium_time;
                }
            }
        }
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(context, enterAnim, exitAnim);
        // A result can only be delivered to an Activity, so a non-Activity context or a
        // requestCode of zero or below uses a plain start; for example an Activity with
        // requestCode 0 gets startActivity, while requestCode 5 gets startActivityForResult.
        if (!(context instanceof Activity) || requestCode <= 0) {
            ContextCompat.startActivity(context, intent, compat.toBundle());
        } else {
            ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, compat.toBundle());
        }
    }

    @Override
    public void route(Context context, String bizId, Bundle bundle, int requestCode) {
        Class<? extends Activity> activityClazz = getActivity(context);
        // The first split-mode call only registers the callbacks and closes nothing. Each later
        // split-mode call from a context that is not a panel activity closes the recorded panels
        // before the new one starts.
        if (LargeScreen.isSplitMode(context)) {
            // 分屏模式下首次注册 ActivityLifecycleCallbacks，之后从非面板界面打开时关闭已记录的面板 Activity
            if (mActivityCallbacks == null) {
                mActivityCallbacks = new ActivityCallbacks();
                MicroContext.getApplication().registerActivityLifecycleCallbacks(mActivityCallbacks);
            } else {
                if (!(context instanceof ThingRCTSmartPanelActivity)) {
                    mActivityCallbacks.finishAllActivity();
                }
            }
        }

        if (activityClazz != null) {
            Intent intent = CommonHelper.createIntent(context, activityClazz, bundle);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
            // setFlags replaces any flags CommonHelper.createIntent may have set rather than
            // adding to them.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            start(context, requestCode, intent);
        }
    }
}
