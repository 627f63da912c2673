/*
 * Provides a native Toolbar for device panels in React Native. createViewInstance reads the device
 * id, group id, share flag and virtual-device flag from the current activity into a PanelConfig,
 * picks a menu kit from that config and takes the initial title from the kit. The showBackIcon,
 * showRightMenu and title props then add a back button that finishes the activity, a menu that
 * calls the kit's gotoMoreActivity, and a title override. An activity result listener, registered
 * once in the constructor, either finishes the activity or updates the title when a matching
 * result returns. mConfig and mTopMenuKit are set only in createViewInstance, so the props and
 * handlers rely on a view having been created first.
 */
package com.calverex.smart.rnplugin.trcttopbar;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.panel.base.utils.PanelActivityParameterUtil;
import com.calverex.smart.rnplugin.trctpanelmanager.config.PanelConfig;
import com.calverex.smart.rnplugin.trcttopbar.topbar.BaseTopMenuKit;
import com.calverex.smart.rnplugin.trcttopbar.topbar.TopMenuKitFactory;

/**
 * Toolbar, context, config and menu kit are single fields, so the last created toolbar wins for
 * native title updates, menu actions and activity results.
 */
public class TRCTTopBar extends SimpleViewManager<Toolbar> implements ITRCTTopBarSpec<Toolbar> {
    private Toolbar toolbar;
    /**
     * The themed context of the latest view; the back and menu handlers ask it for the current
     * activity when clicked, not when installed.
     */
    private ThemedReactContext mContext;
    /**
     * The context given at construction; it receives the activity event listener, and
     * onActivityResult checks its type.
     */
    private ReactContext mReactContext;
    private BaseTopMenuKit mTopMenuKit;
    private PanelConfig mConfig;


    public TRCTTopBar(ReactContext context) {
        mReactContext = context;
        // Registered once per manager instance, however many toolbars are created later.
        mReactContext.addActivityEventListener(createActivityEventListener());
    }

    @Override
    public String getName() {
        return "TYRCTTopBar";
    }

    private void updateTopBarTitleForNative(String title) {
        if (toolbar != null) {
            // Prefers a TextView with this id inside the toolbar when one exists, and falls back
            // to the toolbar's own title.
            TextView textView = toolbar.findViewById(R.id.toolbar_title);
            if (textView != null) {
                textView.setText(title);
            } else {
                toolbar.setTitle(title);
            }
        }
    }

    @Override
    public Toolbar createViewInstance(ThemedReactContext reactContext) {
        toolbar = new Toolbar(reactContext);
        // May be null; the PanelActivityParameterUtil helpers receive it as it is.
        Activity activity = reactContext.getCurrentActivity();
        mConfig = new PanelConfig.Builder()
                .setDeviceID(PanelActivityParameterUtil.getPanelDeviceID(activity))
                .setGroupID(PanelActivityParameterUtil.getGroupId(activity))
                .setIsShareData(PanelActivityParameterUtil.isShareData(activity))
                .setIsVDevice(PanelActivityParameterUtil.isVDevice(activity)).build();
        mTopMenuKit = TopMenuKitFactory.getTopMenuKit(mConfig);
        toolbar.setPopupTheme(R.style.ToolbarPopupTheme);
        toolbar.setTitleTextAppearance(reactContext, R.style.toolbar_action_text);
        this.mContext = reactContext;
        // Sets the initial title from the menu kit; the title prop replaces it only for panel type
        // 4.
        toolbar.setTitle(mTopMenuKit.getTitle());
        return toolbar;
    }

    @Override
    @ReactProp(name = "showBackIcon")
    public void setShowBackIcon(Toolbar toolbar, boolean showBackIcon) {
        // A false value adds nothing and does not remove an icon set earlier.
        if (showBackIcon) {
            toolbar.setNavigationIcon(R.drawable.thingsmart_back_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    mContext.getCurrentActivity().finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    @ReactProp(name = "showRightMenu")
    public void setShowRightMenu(Toolbar toolbar, boolean showRightMenu) {
        if (showRightMenu) {
            // inflateMenu adds to the toolbar's current menu; a false value leaves any earlier
            // items in place.
            toolbar.inflateMenu(R.menu.panel_toolbar_default);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public boolean onMenuItemClick(MenuItem item) {
                    mTopMenuKit.gotoMoreActivity(mContext.getCurrentActivity());
                    SensorsDataAutoTrackHelper.trackMenuItem(item);
                    // Returning false reports the click as not handled by this listener.
                    return false;
                }
            });
        }
    }

    @Override
    @ReactProp(name = "title")
    public void setTitle(Toolbar toolbar, String title) {
        // The title prop applies only for panel type 4. Other panels keep the menu kit's title. It
        // targets the given toolbar.
        if (mConfig.getPanelType() == 4) {
            toolbar.setTitle(title);
        }
    }

    private ActivityEventListener createActivityEventListener() {
        return new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
                // Only request code 1092 with RESULT_OK and a non-null intent is handled; all
                // other results are ignored.
                if (requestCode == 1092 && resultCode == Activity.RESULT_OK && intent != null) {
                    boolean needExit = intent.getBooleanExtra("extra_result_need_exit", false);
                    boolean isTabPage = false;
                    // The tab flag is read only when the constructor context is a
                    // ReactApplicationContext; otherwise isTabPage stays false.
                    if (mReactContext instanceof ReactApplicationContext) {
                        isTabPage = activity.getIntent().getBooleanExtra("isTab", false);
                    }
                    // Example: needExit true on a non-tab page finishes the activity, while
                    // needExit true with isTab true falls through to the title update.
                    if (needExit && !isTabPage) {
                        activity.finish();
                    } else {
                        String newTitle = intent.getStringExtra("extra_result_change_title");
                        // An empty or missing title leaves the current title unchanged.
                        if (!TextUtils.isEmpty(newTitle)) {
                            updateTopBarTitleForNative(newTitle);
                        }
                    }
                }
            }
        };
    }

    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }
}
