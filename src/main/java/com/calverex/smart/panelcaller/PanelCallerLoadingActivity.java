/*
 * Full-screen loading page shown while a panel is prepared for a group or device id. It plays a
 * Lottie animation that follows the app's dark or light theme and listens on the SDK event bus for
 * preload-error and cancel events. An application-level lifecycle callback finishes the page as
 * soon as the page is paused. On an error, it reveals a panel whose buttons go back, open the
 * device's "panelMore" route or call a retry and hide the panel. setLayoutParams is an empty hook
 * that runs right after the layout is set.
 */
package com.calverex.smart.panelcaller;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.base.utils.ThingBarUtils;
import com.calverex.smart.panelcaller.event.PanelLoadCancelEvent;
import com.calverex.smart.panelcaller.event.PanelPreLoadErrorEvent;
import com.calverex.smart.panelcaller.event.type.PanelLoadCancelEventModel;
import com.calverex.smart.panelcaller.event.type.PanelPreLoadErrorEventModel;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.panelcaller.utils.RNPanelUtils;
import com.calverex.stencil.base.activity.BaseActivity;

public class PanelCallerLoadingActivity extends BaseActivity implements PanelPreLoadErrorEvent, PanelLoadCancelEvent {

    public  String devId;
    public  Long groupId;
    public static final String GROUP_ID = "groupId";
    public static final String DEV_ID = "devId";
    /**
     * Static, so it is shared by every instance and subclass; this class only ever resets it to
     * false, on pause-finish and in onDestroy.
     */
    public static boolean has_pre_loading_showed = false;
    /**
     * Kept so onDestroy can unregister the same callback instance it registered.
     */
    private MyActivityLifecycleCallbacks callback = null;

    /**
     * A null groupId or an empty devId is left out of the intent, and onCreate then reads them
     * back as null. SINGLE_TOP reuses an instance already on top instead of stacking another.
     */
    public static void startActivity(Activity activity,Long groupId,String devId){
        Intent intent = new Intent(activity, PanelCallerLoadingActivity.class);
        if (groupId != null) {
            intent.putExtra(GROUP_ID,groupId);
        }
        if (!TextUtils.isEmpty(devId)) {
            intent.putExtra(DEV_ID, devId);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        RNLog.i(getPageName(), "finish");
    }

    @Override
    public String getPageName() {
        return "PanelCallerLoadingActivity";
    }

    @Override
    public void initSystemBarColor() {
        ThingBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.thing_theme_color_b1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hasExtra check keeps groupId null when none was passed, instead of taking the 0
        // default.
        groupId = getIntent().hasExtra(GROUP_ID) ? Long.valueOf(getIntent().getLongExtra(GROUP_ID, 0L)) : null;
        devId = getIntent().getStringExtra(DEV_ID);
        RNLog.i(getPageName(), "onCreate");
        setContentView(R.layout.activity_panel_caller_loading);
        // Runs after setContentView so an override can find views in the layout.
        setLayoutParams();
        // Needed for the onEventMainThread callbacks to be delivered; it is undone in onDestroy.
        ThingSmartSdk.getEventBus().register(this);
        LottieAnimationView largeLoadingView = this.findViewById(R.id.panel_loading_anim_view_large);

        LottieAnimationView loadingView = this.findViewById(R.id.panel_loading_anim_view);

        // Android 7.x and older draw both animations in software mode.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            largeLoadingView.setRenderMode(RenderMode.SOFTWARE);
            loadingView.setRenderMode(RenderMode.SOFTWARE);
        }

        // Only the small view gets a theme-specific animation; the large view keeps whatever its
        // layout sets.
        if (RNPanelUtils.isAppCurrentDark()) {
            loadingView.setAnimation("loading_launchpage_dark.json");
        } else {
            loadingView.setAnimation("loading_launchpage_light.json");
        }

        // The listener is application-wide and sees every activity, so the identity check limits
        // it to this page. Any pause, such as another screen covering it, closes the loading page.
        callback = new MyActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (activity == PanelCallerLoadingActivity.this) {
                    RNLog.i(getPageName(),"one-loading, onActivityPaused PanelCallerLoadingActivity");
                    finish();
                    has_pre_loading_showed = false;
                }
            }
        };
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onDestroy() {
        RNLog.i(getPageName(), "onDestroy");
        super.onDestroy();
        ThingSmartSdk.getEventBus().unregister(this);
        has_pre_loading_showed = false;
        // callback is still null if onCreate never reached registration.
        if (callback != null) {
            getApplication().unregisterActivityLifecycleCallbacks(callback);
        }
    }

    @Override
    public void onPause() {
        RNLog.i(getPageName(), "onPause");
        super.onPause();
    }

    /**
     * Deliberately empty here; the HD subclass sizes its container in this hook.
     */
    public void setLayoutParams(){

    }

    @Override
    public void onEventMainThread(PanelPreLoadErrorEventModel model) {
        RNLog.w(getPageName(), "one-loading onEventMainThread showError");
        showErrorView(model);
    }

    @Override
    public void onEventMainThread(PanelLoadCancelEventModel model) {
        RNLog.w(getPageName(), "PanelLoadCancelEventModel finish");
        finish();
    }

    public void showErrorView(PanelPreLoadErrorEventModel model) {
        LinearLayout errorContainer = findViewById(R.id.error_container);
        errorContainer.setVisibility(View.VISIBLE);
        findViewById(R.id.panel_exception_back).setOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        findViewById(R.id.panel_exception_edit).setOnClickListener(view -> {
            goToDevDetail(groupId, devId);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        findViewById(R.id.panel_exception_button).setOnClickListener(view -> {
            // The error panel is hidden after the retry call, so the loading animation behind it
            // shows again.
            PanelCallerServiceImpl.callRetry();
            errorContainer.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        TextView panelExceptionTitle = findViewById(R.id.panel_exception_title);
        // The title shows the error model's toString text.
        panelExceptionTitle.setText(model.toString());
    }

    private void goToDevDetail(Long groupId, String devId) {
        RNLog.i(getPageName(), "goToDevDetail groupId=" + groupId + ",devId=" + devId);
        // Nothing opens unless at least one of the two ids is present.
        if (groupId != null || !TextUtils.isEmpty(devId)) {
            Bundle bundle = new Bundle();
            if (groupId != null) {
                bundle.putLong("extra_panel_group_id", groupId);
            }
            // devId is put even when it is null or empty, as long as a groupId allowed the branch.
            bundle.putString("extra_panel_dev_id", devId);
            bundle.putString("extra_panel_name", "");
            UrlRouter.execute(UrlRouter.makeBuilder(this, "panelMore")
                    .putExtras(bundle));
        }
    }
}
