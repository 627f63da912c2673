/*
 * Base activity for device camera panels, built on the MVP base activity. Before the content view
 * is set, it restores or reads the device id, asks the camera SDK whether that device exists, and
 * closes the camera screens when it does not; it then applies the subclass theme. While the panel
 * is in the foreground it listens for wired and Bluetooth headset changes, sets the audio mode and
 * hands an audio focus listener to AudioUtils, and onPause undoes all of these and clears isFront.
 * It also gives panels shared helpers for layout, orientation, the loading dialog and the toolbar.
 */
package com.calverex.smart.camera.panelimpl.base.panelbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.panelimpl.base.util.DensityUtil;
import com.calverex.smart.camera.panelimpl.base.util.SPHelper;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.AudioUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.broadcast.HeadsetPlugReceiver;
import com.calverex.smart.ipc.panel.api.R;
import com.calverex.smart.ipc.panel.api.base.basemvp.BaseMVPCompatActivity;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.utils.WidgetUtils;

public abstract class BaseCameraMVPActivity<P extends IBasePresenter> extends BaseMVPCompatActivity<P> {
    /**
     * Device id of the panel. setContentViewBefore fills it from saved state, and checkDevId then
     * replaces it with the launch intent's value when that extra is present.
     */
    public String mDevId;
    /**
     * True between onResume and onPause, so subclasses can tell whether the panel is in the
     * foreground.
     */
    public boolean isFront;
    /**
     * Key of the intent extra that checkDevId reads the device id from.
     */
    public String EXTRA_CAMERA_UUID = "extra_camera_uuid";
    /**
     * Starts true. checkDevId sets it false when there is no device id or the SDK has no device
     * bean for it, at the same moment it finishes the camera screens.
     */
    public boolean isExitDeviceBean = true;
    private static final String TAG = "BaseCameraMVPActivity";

    private HeadsetPlugReceiver mHeadsetPlugReceiver;
    /**
     * A single instance is kept so that the object given to AudioUtils.pauseMusic in onResume is
     * the same one passed to AudioUtils.dispose in onPause.
     */
    private AudioManager.OnAudioFocusChangeListener afChangeListener = new OnCameraAudioFocusChangeListener();

    /**
     * Each call creates a new receiver. onResume calls this and onPause unregisters it, so one
     * receiver is registered per resume cycle.
     */
    private void registerHeadSetPlugListener() {
        mHeadsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intent = new IntentFilter();
        intent.addAction("android.intent.action.HEADSET_PLUG");
        intent.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        registerReceiver(mHeadsetPlugReceiver, intent);
    }

    /**
     * Initialize parameters
     */
    @Override
    public void setContentViewBefore(Bundle savedInstanceState) {
        super.setContentViewBefore(savedInstanceState);
        // Saved state is null on a first launch, which leaves mDevId null so that checkDevId
        // depends on the intent alone.
        if (savedInstanceState != null) {
            mDevId = savedInstanceState.getString("devId");
        }
        // Paired with detachActivity in onDestroy.
        ActivityUtils.attachActivity(this);
        checkDevId();

        // Runs after checkDevId, so the theme is still set even when the device check has already
        // asked the camera screens to finish.
        initTheme();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    public void initTheme() {
        // Only a positive resource id is applied; a subclass that returns 0 keeps the current
        // theme.
        if (getCurrentThemeResId() > 0) {
            setTheme(getCurrentThemeResId());
        }
    }

    public void checkDevId() {
        Intent intent = getIntent();
        // There are three outcomes. An intent extra always replaces the id and is checked against
        // the SDK's device data. With no extra, a restored id is kept without a check. With
        // neither, the device is treated as missing and the camera screens are finished.
        if (mDevId == null) {
            if (intent != null && intent.getStringExtra(EXTRA_CAMERA_UUID) != null) {
                mDevId = intent.getStringExtra(EXTRA_CAMERA_UUID);
                // A null bean means the SDK has no data for this device id.
                DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
                if (deviceBean == null) {
                    isExitDeviceBean = false;
                    ActivityUtils.finishCamera();
                }
            } else {
                isExitDeviceBean = false;
                ActivityUtils.finishCamera();
            }
        } else {
            if (intent != null && intent.getStringExtra(EXTRA_CAMERA_UUID) != null) {
                mDevId = intent.getStringExtra(EXTRA_CAMERA_UUID);
                DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
                if (deviceBean == null) {
                    isExitDeviceBean = false;
                    ActivityUtils.finishCamera();
                }
            }
        }
    }

    public abstract int getCurrentThemeResId();

    @Override
    public boolean isAdaptTheme() {
        return false;
    }

    @Override
    public void setDisplayHomeAsUpEnabled(View.OnClickListener onClickListener) {
        // Does nothing when initToolbar found no toolbar.
        if (mToolBar != null) {
            mToolBar.setNavigationContentDescription(getResources().getString(R.string.auto_test_toolbar_navigation));
            // A null listener installs a default handler that acts like the back button.
            if (onClickListener != null) {
                mToolBar.setNavigationOnClickListener(onClickListener);
            } else {
                mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        onBackPressed();
                        // The click is reported to the analytics helper after the back handling
                        // has run.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }

    public int getScreenWidth() {
        return WidgetUtils.getScreenWidth(this);
    }

    public int getScreenHeight() {
        return WidgetUtils.getScreenHeight(this);
    }

    public void gotoActivity(Intent intent) {
        com.calverex.stencil.utils.ActivityUtils.startActivityForResult(this, intent, 0, 0, false);
    }

    public void switchToPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void switchToLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isPortrait) {
        // Landscape fills the parent in both directions; portrait uses the full screen width with
        // a height fixed to that width.
        if (isPortrait) {
            int screenWidth = getScreenWidth();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
            layoutParams.width = screenWidth;
            // Portrait height is a 16:9 frame of the screen width plus 88dp. For example, width
            // 1080 gives 1080 * 9 / 16 = 607 (integer division) plus 88dp in pixels.
            layoutParams.height = screenWidth * 9 / 16 + DensityUtil.dip2px(88.0F);
            return layoutParams;
        } else {
            return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void initToolbar() {
        // A toolbar that is already assigned is kept; the lookup by id happens only when none is
        // set.
        if (mToolBar == null) {
            mToolBar = findViewById(R.id.toolbar_top_view);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Initialized before super.onCreate, so the preference helper is ready for any code
        // reached from the base class's creation path.
        SPHelper.getSpHelper().init(getApplication());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the attachActivity call made in setContentViewBefore.
        ActivityUtils.detachActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
        if (mHeadsetPlugReceiver != null) {
            // Exceptions from unregistering are swallowed, so a receiver that is not currently
            // registered does not stop onPause from going on to release audio.
            try {
                unregisterReceiver(mHeadsetPlugReceiver);
            } catch (Exception e) {

            }
        }
        // Releases audio with the same listener instance that onResume passed to pauseMusic.
        AudioUtils.dispose(AppUtils.getContext(), afChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on every resume and unregistered on every pause, so headset
        // events arrive only while the panel is visible.
        registerHeadSetPlugListener();
        AudioUtils.choiceAudioModel(AppUtils.getContext(), 0);
        // The focus listener passed here only logs the changes it receives.
        AudioUtils.pauseMusic(AppUtils.getContext(), afChangeListener);
        // Set last, after the receiver and the audio setup are done.
        isFront = true;
        L.d("Current ClassName: ", getClass().getSimpleName());
    }

    /**
     * Returns true here; subclasses can override it.
     */
    public boolean operateWindowFullScreenFlag() {
        return true;
    }

    @Override
    public void showLoading() {
        // Uses the shared CameraDialogUtil instance, so hideLoading closes this same dialog.
        CameraDialogUtil.getInstance().showLoadingDialog(this, "", true);
    }

    @Override
    public void hideLoading() {
        CameraDialogUtil.getInstance().hideLoadingDialog();
    }

    /**
     * Only logs each focus change; nothing here pauses, stops or ducks playback, and any other
     * focus value is ignored. Because the class is static, it holds no reference to the activity.
     */
    public static class OnCameraAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                // Pause playback
                L.v(TAG, "Pause playback");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Stop playback
                L.v(TAG, "Stop playback");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // Lower the volume
                L.v(TAG, "Lower the volume");
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Resume playback or Raise it back to normal
                L.v(TAG, "Resume playback or Raise it back to normal");
            }
        }

        /**
         * The constructor is private, but the enclosing activity can still create the listener, as
         * the afChangeListener field does.
         */
        private OnCameraAudioFocusChangeListener() {
        }
    }

    /**
     * HomeWatcherReceiver calls this when the Home key closes the system dialogs. Here it only
     * logs, so a panel that needs to react must override it.
     */
    public void homeBack() {
        L.d(TAG, "homeback !!!!");
    }

    @Override
    public void initSystemBarColor() {
        // Every camera panel gets the same fixed status bar color, whatever its theme.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1B1B1B"));
    }

    /**
     * A non-static inner class, so onReceive can call homeBack on the enclosing activity.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            // The analytics hook runs first, before the intent is examined.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            L.d(TAG, "intentAction =" + action);
            // homeBack runs only for ACTION_CLOSE_SYSTEM_DIALOGS whose reason extra equals
            // homekey; any other reason is only logged.
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                L.d(TAG, "reason =" + reason);
                if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                    homeBack();
                }
            }
        }
    }
}
