/*
 * Hosts a React Native device panel in a container fragment and passes the activity's results,
 * back presses and permission requests on to that fragment. onCreate builds the fragment from
 * getExtra, which holds the intent extras plus the safe-area sizes. On split-screen or pad
 * devices, onCreate also resizes the window through didUpdateDimensions, which posts the new
 * layout to a main-thread handler and then sends a "didUpdateDimensions" event to JavaScript. The
 * handler, the event-bus registration and the safe-size listener are all set up in onCreate and
 * released in onDestroy. A safe-size change sends the user home and runs the back path, and a
 * PageCloseEventModel finishes the activity.
 */
package com.calverex.smart.panel.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.calverex.basic.ISafeSizeScreenOnChangeListener;
import com.calverex.basic.pad.ThingPadUtil;
import com.calverex.basic.split.LargeScreen;
import com.calverex.basic.split.ThingSplitController;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.panel.base.api.IThingRCTSmartPanelExtra;
import com.calverex.smart.panel.react_native.R;
import com.calverex.smart.panel.react_native.ui.ThingPanelContainerFragment;
import com.calverex.smart.panel.react_native.utils.PanelProfileUtil;
import com.calverex.smart.reactnative.util.RNLog;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.uispecs.component.util.DisplayUtil;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.event.type.PageCloseEventModel;

public class ThingRCTSmartPanelActivity extends BaseActivity implements PermissionAwareActivity, ISafeSizeScreenOnChangeListener, IThingRCTSmartPanelExtra {
    /**
     * Main-looper handler created in onCreate and set to null in onDestroy; didUpdateDimensions
     * posts to it, so that method relies on onCreate having run and onDestroy not yet having run.
     */
    private Handler mOriHandler;
    public static final String TAG = "ThingRCTSmartPanelActivity";
    public ThingPanelContainerFragment mContainerFragment;

    /**
     * Orientation 1 swaps the safe-area pair: size {800, 1280} gives width 1280 and height 800.
     * Orientation 0 keeps the pair as it is. Both set centre gravity. In split screen the
     * orientation is ignored and gravity is not touched; any other orientation value leaves width
     * and height unchanged.
     */
    private void didUpdateDimensions(int orientation) {
        int[] size = PanelProfileUtil.getSafeAreaSize(this);

        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();

        if (PanelProfileUtil.isSplitScreen(this)) {
            params.width = size[0];
            params.height = size[1];
        } else {
            if (orientation == 1) {
                params.width = size[1];
                params.height = size[0];
                params.gravity = Gravity.CENTER;
            } else if (orientation == 0) {
                params.width = size[0];
                params.height = size[1];
                params.gravity = Gravity.CENTER;
            }
        }

        RNLog.i("didUpdateDimensions", "width : " + params.width + " height: " + params.height);
        // The attributes are applied later on the main thread. The React side is updated only if
        // the fragment already has a React context; otherwise only the window changes.
        mOriHandler.post(new Runnable() {
            @Override
            public void run() {
                window.setAttributes(params);
                ThingPanelContainerFragment fragment = mContainerFragment;
                // The null checks run on a local copy, but the context is then read again from the
                // field, so the inner check on reactContext repeats the guard.
                if (fragment != null && fragment.getReactContext() != null) {
                    ReactContext reactContext = mContainerFragment.getReactContext();
                    if (reactContext != null) {
                        // Display metrics are rebuilt from a fresh getExtra before they are
                        // emitted, so JavaScript receives the new safe-area values rather than the
                        // old ones.
                        PanelProfileUtil.initDisplayMetrics(reactContext, getExtra());
                        reactContext.getCatalystInstance().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                .emit("didUpdateDimensions", DisplayMetricsHolder.getDisplayMetricsWritableMap(reactContext.getResources().getConfiguration().fontScale));
                    }

                }
            }
        });
    }

    /**
     * Starts from the intent extras, or from an empty bundle when there are none. Both branches
     * write the safe-area width and height under the screen keys and the window keys alike. Only
     * split or pad layouts also set isPad to true; on a phone this method leaves that key as the
     * intent supplied it.
     */
    public Bundle getExtra() {
        Bundle extra = getIntent().getExtras();
        if (extra == null) {
            extra = new Bundle();
        }
        if (LargeScreen.isSplitOrPad(this)) {
            int width;
            int height;
            int[] size = PanelProfileUtil.getSafeAreaSize(this);
            width = size[0];
            height = size[1];
            extra.putInt("screen_width", width);
            extra.putInt("screen_height", height);
            extra.putInt("window_width", width);
            extra.putInt("window_height", height);
            extra.putBoolean("isPad", true);
        } else {
            int width;
            int height;
            int[] size = PanelProfileUtil.getSafeAreaSize(this);
            width = size[0];
            height = size[1];
            extra.putInt("screen_width", width);
            extra.putInt("screen_height", height);
            extra.putInt("window_width", width);
            extra.putInt("window_height", height);
            RNLog.i(TAG, "getExtra width: " + width + " height: " + height);
        }
        return extra;
    }

    @Override
    public String getUi() {
        // Returns an empty string when the extra is missing or is not a UiInfo, so callers never
        // receive null from this path.
        Object obj = this.getExtra().getSerializable("extra_panel_uiinfo");
        if (obj instanceof UiInfo) {
            return ((UiInfo) obj).getUi();
        }
        RNLog.e(ThingRCTSmartPanelActivity.TAG, "error:uiInfo is null");
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mContainerFragment != null) {
            mContainerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (mContainerFragment != null) {
            mContainerFragment.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thing_react);
        // Must be created before the didUpdateDimensions calls below, which post to it.
        mOriHandler = new Handler(Looper.getMainLooper());
        // Registration is what lets onEvent(PageCloseEventModel) receive events; it is undone in
        // onDestroy.
        ThingSdk.getEventBus().register(this);
        mContainerFragment = ThingPanelContainerFragment.newInstance(getExtra(), new ThingPanelContainerFragment.OnFragmentBackListener() {
            @Override
            public void back(Activity activity) {
                // Calls the base class implementation directly so that this class's onBackPressed
                // override, which only delegates to the fragment, is skipped.
                ThingRCTSmartPanelActivity.super.onBackPressed();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.thing_activity_rn_container, mContainerFragment, "ThingReactFragment").commit();

        // Split support is checked first and uses orientation 1; a pad without split uses
        // orientation 0; a phone keeps the default window and only logs its width.
        if (ThingSplitController.isSupportSplit(this)) {
            RNLog.i(TAG, "supportSplit");
            didUpdateDimensions(1);
        } else if (ThingPadUtil.isPad()) {
            RNLog.i(TAG, "isPad");
            didUpdateDimensions(0);
        } else {
            RNLog.i(TAG, "onCreate width : " + DisplayUtil.dp2px(this, this.getResources().getConfiguration().screenWidthDp));
        }

        LargeScreen.registerSafeSizeOnChange(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThingSdk.getEventBus().unregister(this);
        if (mOriHandler != null) {
            // Drops any queued setAttributes runnable so it cannot touch the window after destroy.
            mOriHandler.removeCallbacksAndMessages(null);
            mOriHandler = null;
        }
        LargeScreen.unregisterSafeSizeOnChange(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mContainerFragment != null) {
            mContainerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSafeSizeScreenChange(@NonNull int[] oldSafeSize, @NonNull int[] newSafeSize) {
        RNLog.i(TAG, "onSafeSizeScreenChange");
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag_clear_top", true);
        UrlRouter.execute(this, "home", bundle);
        onBackPressed();
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        if (mContainerFragment != null) {
            mContainerFragment.requestPermissions(permissions, requestCode, listener);
        }
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    public ReactContext getReactContext() {
        return (mContainerFragment != null) ? mContainerFragment.getReactContext() : null;
    }

    @Override
    public void initSystemBarColor() {
        CommonUtil.initSystemBarColor(this, Color.parseColor("#000000"), true, false);
    }

    @Override
    public boolean isUseCustomTheme() {
        return true;
    }

    /**
     * Finishes on any PageCloseEventModel without checking its contents.
     */
    public void onEvent(PageCloseEventModel event) {
        finish();
    }
}
