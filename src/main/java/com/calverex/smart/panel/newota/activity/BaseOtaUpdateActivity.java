/*
 * Base screen for a device firmware update flow. onCreate reads the device id and theme flag from
 * the launching Intent and looks up the cached device. That lookup picks between the animated and
 * the plain progress bar and decides whether the auto-upgrade footer shows, after which the views
 * are bound and themed. Subclasses and a presenter drive the page through the IOtaUpdateView
 * setters and record progress in mOTAStatus, where 2 counts as updating. That state decides what
 * Back does and whether leaving the screen posts a notification, and it is returned to the caller
 * as the "ota_upgrade_state" result on finish.
 */
package com.calverex.smart.panel.newota.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.ota.R;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.PushCenterService;
import com.calverex.smart.api.bean.NotificationBean;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.panel.newota.OtaCallerService;
import com.calverex.smart.panel.newota.presenter.OTALogRecorder;
import com.calverex.smart.panel.newota.view.DynamicProgressBar;
import com.calverex.smart.panel.newota.view.IOtaUpdateView;
import com.calverex.smart.panel.ota.service.AbsOtaCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.uispecs.component.util.ViewUtil;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.HashMap;

/**
 * Subclasses supply isControl and isForceUpdate, which only onBackPressed reads here, and fill in
 * the empty hooks startOTA, initPresenter and onAutoUpgradeSwitchChange.
 */
public abstract class BaseOtaUpdateActivity extends BaseActivity implements IOtaUpdateView, View.OnClickListener {

    public static final String TAG = "BaseOtaUpdateActivity";

    public static final int OTA_IN_ELECTION = 7;

    private TextView mSubTitleTv;
    private TextView mDescriptionTv;
    private TextView mOperationTv;

    //progressBar
    private TextView mProgressLeftTv;
    private TextView mProgressRightTv;
    private DynamicProgressBar mProgressBar;

    private DynamicProgressBar mElectionProgressView;

    private ProgressBar ordineryProgressBar;
    private TextView mBottomMessageTv;
    //loading
    private ImageView mLoadingIv;

    //latestVersion
    private LinearLayout mLatestVersionLl;
    private TextView mLatestVersionInfoTv;

    private LinearLayout mAutoUpgradeLl;
    private RelativeLayout mAutoUpgradeSwitchRl;
    private SwitchButton mAutoUpgradeSwitcher;
    private TextView mSbDescTv;

    private RelativeLayout mUpdatingRl;
    private LinearLayout mNotUpdateTipLl;
    private TextView mNotUpdateTipTv;

    public boolean isNightTheme;

    public String devId;

    private TextView mLatestVersionTitleTv;

    /**
     * Starts at 0 and changes only through setOTAStatus or direct writes by subclasses; isUpdating
     * treats 2 as updating, and updateElectionState shows the election bar only for 11.
     */
    public int mOTAStatus = 0;

    /**
     * The same id is given to the notification posted in showNotification and cancelled in
     * onDestroy, so both must keep using this field.
     */
    public int notifId = 100011;

    private Animation animation;

    /**
     * Chosen once in initData and read through isSupportAnim by every progress method, so
     * mProgressBar and ordineryProgressBar are never both driven for one device.
     */
    public boolean showProgressAnim = true;

    public boolean supportAutoUpgrade = false;

    /**
     * Starts true so the first checked change, which only reflects the initial state being set, is
     * not forwarded to onAutoUpgradeSwitchChange.
     */
    private boolean switchInitial = true;

    /**
     * Resolved once when the activity is constructed; the lookup can yield null, so every use
     * checks it before calling.
     */
    private final OtaCallerService otaCallerService = (OtaCallerService)MicroServiceManager.getInstance()
            .findServiceByInterface(AbsOtaCallerService.class.getName());

    /**
     * 初始化View
     */
    private void initView(){
        // Must run after setContentView and after initData, because the last step reads
        // supportAutoUpgrade, which initData fills in.
        mSubTitleTv = findViewById(R.id.tv_sub_title);
        mDescriptionTv = findViewById(R.id.tv_description);
        mOperationTv = findViewById(R.id.tv_operation);

        mProgressLeftTv = findViewById(R.id.tv_progress_left_text);
        mProgressRightTv = findViewById(R.id.tv_progress_right_text);
        mProgressBar = findViewById(R.id.pb_progress);
        mElectionProgressView = findViewById(R.id.pb_election);

        mBottomMessageTv = findViewById(R.id.tv_bottom_message);
        mLoadingIv = findViewById(R.id.iv_loading);
        ordineryProgressBar = findViewById(R.id.pb_progress_);

        mLatestVersionLl = findViewById(R.id.ll_latest_version);
        mLatestVersionInfoTv = findViewById(R.id.tv_latest_version_info);

        mLatestVersionTitleTv = findViewById(R.id.tv_latest_version_title);
        
        mAutoUpgradeLl = findViewById(R.id.ll_update_footer);

        mAutoUpgradeSwitchRl = findViewById(R.id.rl_ota_switch_box);
        mAutoUpgradeSwitcher = findViewById(R.id.ota_sb_auto_update);

        mUpdatingRl = findViewById(R.id.rl_ota_update);
        mNotUpdateTipLl = findViewById(R.id.llOtaTip);
        mNotUpdateTipTv = findViewById(R.id.tvOtaTipText);

        View page = findViewById(R.id.ll_ota_upgrade_page_container);
        View ll_content = findViewById(R.id.ll_ota_upgrade_content_box);
        mSbDescTv = findViewById(R.id.tv_ota_switch_desc);
        TextView switchTitleTv = findViewById(R.id.tv_ota_switch_title);

        mOperationTv.setOnClickListener(this);

        // 将 LinearLayout 的背景色设置为半透明
        mNotUpdateTipLl.getBackground().mutate().setAlpha(0x1A);

        // Only the night theme is applied in code; the day appearance comes entirely from the
        // layout resources.
        if (useNightMode()){
            page.setBackgroundColor(getResources().getColor(R.color.ota_ipc_bg_color_dark));
            ll_content.setBackgroundColor(getResources().getColor(R.color.ota_ipc_bg_color_dark));
            mOperationTv.setBackgroundResource(R.drawable.ota_dark_blue_color);
            mOperationTv.setTextColor(Color.WHITE);

            mUpdatingRl.setBackgroundColor(getResources().getColor(R.color.ota_update_firmware_item_bg_dark));

            mSubTitleTv.setTextColor(getResources().getColor(R.color.ota_update_firmware_text_color1_dark));

            mDescriptionTv.setTextColor(getResources().getColor(R.color.ota_update_firmware_text_color1_dark));

            mProgressLeftTv.setTextColor(getResources().getColor(R.color.ota_update_firmware_text_color1_dark));

            mProgressRightTv.setTextColor(getResources().getColor(R.color.ota_update_firmware_text_color2_dark));

            mBottomMessageTv.setTextColor(getResources().getColor(R.color.ota_update_firmware_text_color2_dark));

            mLatestVersionLl.setBackgroundColor(getResources().getColor(R.color.ota_update_firmware_item_bg_dark));

            mAutoUpgradeSwitchRl.setBackgroundColor(getResources().getColor(R.color.ota_update_firmware_item_bg_dark));

            mLatestVersionTitleTv.setTextColor(Color.WHITE);

            mLatestVersionInfoTv.setTextColor(getResources().getColor(R.color.ota_update_firmware_text_color2_dark));

            mAutoUpgradeSwitcher.setBackDrawable(ContextCompat.getDrawable(this, R.drawable.ota_dark_switch_bg));

            mSbDescTv.setTextColor(getResources().getColor(R.color.ota_update_firmware_text_color2_dark));

            switchTitleTv.setTextColor(getResources().getColor(R.color.ota_update_firmware_text_color1_dark));
        }

        mAutoUpgradeSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // After one swallowed change the flag is cleared, so later user toggles reach
                // onAutoUpgradeSwitchChange until showAutoUpgradeStateAfterChange sets it again.
                if (switchInitial) {
                    // the first change only sets up the switch state
                    setSwitchInitialState(false);
                } else {
                    onAutoUpgradeSwitchChange(isChecked);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        

        // Hidden unless initData found the device in the cache and it reports auto-upgrade
        // support.
        mAutoUpgradeLl.setVisibility(supportAutoUpgrade ? View.VISIBLE : View.GONE);
    }

    /**
     * Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
     * Window.setStatusBarColor to take effect.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // The first child of the content frame is the inflated layout; it is told not to fit
        // system windows and insets are re-requested so it lays out under the new bar settings.
        // The null check covers a window with no content yet.
        ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    /**
     * Every exit through finish, including refreshPage and the paths in onBackPressed and
     * showBackDialog, returns RESULT_OK with whatever mOTAStatus holds at that moment.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("ota_upgrade_state", mOTAStatus);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * Returns null when the device plugin is not registered or the device id is not in the device
     * list cache.
     */
    public DeviceBean getDeviceBean(String devId){
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (devicePlugin == null){
            return null;
        }
        return devicePlugin.getDevListCacheManager().getDev(devId);
    }

    public boolean isSupportAnim(){
        return showProgressAnim;
    }

    /**
     * A missing or empty "devId" extra leaves showProgressAnim true and supportAutoUpgrade false.
     */
    public void initData() {
        Intent contactIntent = getIntent();
        devId = contactIntent.getStringExtra("devId");
        if(!TextUtils.isEmpty(devId)){
            DeviceBean dev = getDeviceBean(devId);
            // The plain progress bar is used for a BLE mesh device without SigMesh Wi-Fi, or for
            // any device whose getAbility returns 5; for example, a BLE mesh device that is also
            // SigMesh Wi-Fi with ability 1 keeps the animation.
            if (dev != null && ((dev.isBleMesh() && !dev.isSigMeshWifi()) || dev.getAbility() == 5)) {
                showProgressAnim = false;
            }
            if(dev != null){
                supportAutoUpgrade = dev.isSupportAutoUpgrade();
            }
        }
    }

    @Override
    public void initSystemBarColor() {
        // In night mode the status bar gets the night color through setStatusBarColor; otherwise
        // the base activity decides.
        if (useNightMode()) {
            setStatusBarColor(this, getResources().getColor(R.color.ota_update_status_bar_night_mode_color));
        } else {
            super.initSystemBarColor();
        }
    }

    @Override
    public void initToolbar() {
        // The toolbar back arrow calls onBackPressed, so it follows the same force-update rules as
        // the system Back key.
        super.initToolbar();
        setTitle(getString(R.string.check_firmware_update));
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        hideTitleBarLine();
        // Night mode recolors the toolbar background and title and swaps in a white back icon
        // found through the action bar layout.
        if (useNightMode()){
            View root = findViewById(R.id.action_bar_layout);
            mToolBar.setBackgroundColor(getResources().getColor(R.color.ota_update_firmware_item_bg_dark));
            TextView title = mToolBar.findViewById(R.id.toolbar_title);
            title.setTextColor(getResources().getColor(R.color.white));
            L.i(TAG, "the color of title: " + title.getTextColors());
            Toolbar topToolBar = root.findViewById(R.id.toolbar_top_view);
            topToolBar.setNavigationIcon(R.drawable.thingsmart_back_white);
        }
    }

    public void initPresenter() {

    }
    
    public abstract boolean isControl();
    public abstract boolean isForceUpdate();

    /**
     * Only status 2 counts as updating; every other value, including 11, lets Back leave without
     * the warning dialog.
     */
    public boolean isUpdating() {
        return (mOTAStatus == 2);
    }

    @Override
    public boolean isUseCustomTheme() {
        return useNightMode();
    }

    /**
     * 点击按钮时的监听事件
     */
    public void onOperationButtonClick(){
        showDialogBeforeOTA();
    }

    public void onAutoUpgradeSwitchChange(boolean isChecked){
        
    }

    /**
     * Updating with a non-control or forced update shows the warning dialog. A forced update that
     * is not running either hands off to the caller service observer or finishes and routes home.
     * Anything else finishes normally; for example, updating with isControl true and no force
     * reaches finishActivity.
     */
    @Override
    public void onBackPressed() {
        //升级时判断是否强升
        if(isUpdating() && (!isControl() || isForceUpdate())){
            showBackDialog();
        }else if(isForceUpdate()){
            // With an observer registered, the caller service decides what a forced upgrade does
            // on exit and this activity is not finished here.
            if(otaCallerService != null && otaCallerService.hasObserver()){
                otaCallerService.notifyForceUpgradeBehavior(this);
            }else {
                finish();
                UrlRouter.execute(this, "thingSmart://home");
            }    
        }else {
            //如果非强升
            finishActivity();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_operation) {
            onOperationButtonClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before views are looked up, initData must set the
        // device flags before initView reads them, and initPresenter runs last so a presenter sees
        // bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ota_activity_update_ota);
        L.d(TAG, "BaseOtaUpdateActivity onCreate ......");
        initData();
        initToolbar();
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        // Removes any progress notification that onStop posted while the update ran in the
        // background.
        super.onDestroy();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notifId);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen mid-update posts a notification only for the same devices that use
        // the plain progress bar, checked again against the current cache.
        if(!TextUtils.isEmpty(devId)){
            DeviceBean dev = getDeviceBean(devId);
            if (dev != null && ((dev.isBleMesh() && !dev.isSigMeshWifi()) || dev.getAbility() == 5)) {
                if (this.isUpdating()) {
                    showNotification();
                }
            }
        }
    }

    @Override
    public void onStatusChanged(int status) {
        
    }

    /**
     * Restarts the screen with the original Intent and no transition; finish still delivers the
     * current status as the result first.
     */
    public void refreshPage(){
        finish();
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }

    /**
     * Sends the value to whichever bar initData selected; the other bar is left untouched.
     */
    public void setCurrentProgress(int currentProgress) {
        if(isSupportAnim()){
            mProgressBar.setCurrentProgress(currentProgress);    
        }else {
            ordineryProgressBar.setProgress(currentProgress);
        }
        
    }

    @Override
    public void setMaxProgress(int maxProgress) {
        // Negative maxima are clamped, so setMaxProgress(-5) sets a maximum of 0.
        if(maxProgress < 0){
            maxProgress = 0;
        }
        if(isSupportAnim()){
            mProgressBar.setMax(maxProgress);
        }else {
            ordineryProgressBar.setMax(maxProgress);
        }
    }
    
    /**
     * The button's role is inferred from its label, so this reports true only while the text
     * equals the cancel string exactly.
     */
    public boolean isOperateForCancelButton() {
        return TextUtils.equals(mOperationTv.getText(), getString(R.string.cancel));
    }

    public void setProgressBarLeftText(boolean show, String text) {
        mProgressLeftTv.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressLeftTv.setText(text);
    }

    @Override
    public void setProgressBarRightText(boolean show, String text) {
        mProgressRightTv.setVisibility(show ? View.VISIBLE:View.GONE);
        mProgressRightTv.setText(text);
    }

    /**
     * Dims the button to 30% opacity and disables it; nothing here restores it.
     */
    public void setUpdateBtnUnClick() {
        mOperationTv.setAlpha(0.3f);
        mOperationTv.setEnabled(false);
    }

    @Override
    public void showAutoUpgradeStateAfterChange(boolean isAutoUpdate){
        // The flag is set before setChecked, and only when setChecked will actually flip the
        // switch, so that a true state coming back from the device does not loop back into
        // onAutoUpgradeSwitchChange. With false the flag is cleared first, so any change that
        // setChecked makes is reported.
        setSwitchInitialState(isAutoUpdate && !mAutoUpgradeSwitcher.isChecked());
        mAutoUpgradeSwitcher.setChecked(isAutoUpdate);
    }
    
    private void setSwitchInitialState(boolean isInitial){
        switchInitial = isInitial;
    }

    /**
     * Confirming exits the same way as the forced-update path in onBackPressed; cancelling only
     * closes the dialog.
     */
    public void showBackDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(this,
                getString(R.string.ota_back_to_home_title),
                getString(R.string.ota_back_to_home_content),
                getString(R.string.thing_confirm),
                getString(R.string.cancel),
                false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        if (otaCallerService != null && otaCallerService.hasObserver()){
                            otaCallerService.notifyForceUpgradeBehavior(BaseOtaUpdateActivity.this);
                        }else {
                            finish();
                            UrlRouter.execute(BaseOtaUpdateActivity.this, "thingSmart://home");
                        }
                        return true;  
                    }
                    
                    @Override
                    public boolean onCancel(Object o) {
                        return true;
                    }
                });
    }
    /**
     * Reached from the operation button via onOperationButtonClick; only a confirm leads to
     * startOTA.
     */
    public void showDialogBeforeOTA() {
        FamilyDialogUtils.showConfirmAndCancelDialog(this,
                getString(R.string.ota_update_warning),
                getString(R.string.ota_update_warning_txt),
                getString(R.string.ota_update_begin),
                getString(R.string.cancel),
                false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        HashMap<String, Object> properties = new HashMap<>();
                        // The property value is logged as it stands; the log event is recorded
                        // before startOTA runs.
                        properties.put("position", "mannul");
                        OTALogRecorder.getInstance().handleLog("thing_q0hmmdlvzzhf4k42c07071h09v5fexv4", properties);
                        startOTA();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return true;
                    }
                });
    }
    /**
     * 启动升级
     */
    public void startOTA(){
        
    }

    @Override
    public String getPageName() {
        return TAG;
    }
    
    /**
     * A null or empty version shows as an empty line rather than the text "null".
     */
    public void showLatestVersionUI(String version){
        mLatestVersionLl.setVisibility(View.VISIBLE);
        mLatestVersionInfoTv.setText(TextUtils.isEmpty(version)?"":version);
    }

    @Override
    public void hideLatestVersionUI() {
        mLatestVersionLl.setVisibility(View.GONE);
    }
    @Override
    public void showLoadingView() {
        // The button is hidden here but hideLoadingView does not bring it back; callers pair it
        // with showOperationButton.
        mOperationTv.setVisibility(View.GONE);
        mLoadingIv.setVisibility(View.VISIBLE);
        mLoadingIv.startAnimation(getRotateAnim());
    }
    @Override
    public void hideLoadingView() {
        mLoadingIv.setVisibility(View.GONE);
        // Cancels the animation kept by getRotateAnim and drops the reference so a later show
        // starts a fresh one.
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }

    @Override
    public void showOperationButton() {
        ViewUtil.setViewVisible(mOperationTv);

    }

    @Override
    public void hideOperationButton() {
        ViewUtil.setViewGone(mOperationTv);
    }

    @Override
    public void showStatusToast(String tips) {
        // Posted to the UI thread, so presenters may call it from a background callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.shortToast(BaseOtaUpdateActivity.this, tips);
            }
        });
    }

    /**
     * Loads a new animation on each call and keeps it in the field for hideLoadingView; the 1000
     * ms duration and linear interpolator override whatever the resource sets.
     */
    public Animation getRotateAnim(){
        animation = AnimationUtils.loadAnimation(this, R.anim.ota_update_loading_anim);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        animation.setDuration(1000);
        return animation;
    }

    @Override
    public void showDialog(String title, String content, BooleanConfirmAndCancelListener booleanConfirmAndCancelListener){
        
    }
    @Override
    public void showDialog(String title, String content, String leftBtnText, String rightBtnText, BooleanConfirmAndCancelListener booleanConfirmAndCancelListener){
        
    }
    @Override
    public void showUpdatingUI(){
        mUpdatingRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUpdatingUI() {
        mUpdatingRl.setVisibility(View.GONE);
    }

    /**
     * 停止进度条动画
     */
    public void stopProgressAnim() {
        mProgressBar.stopAnim();
    }

    /**
     * In animated mode the election bar is hidden too; in plain mode only the ordinary bar is
     * hidden.
     */
    public void hideProgressBar(){
        if(isSupportAnim()){
            ViewUtil.setViewGone(mProgressBar);    
            ViewUtil.setViewGone(mElectionProgressView);
        }else {
            ViewUtil.setViewGone(ordineryProgressBar);
        }
    }

    /**
     * Does not show the election bar; updateElectionState alone controls it.
     */
    public void showProgressBar(){
        if(isSupportAnim()){
            ViewUtil.setViewVisible(mProgressBar);
        }else {
            ViewUtil.setViewVisible(ordineryProgressBar);
        }
    }

    /**
     * The election bar is shown at full progress only while mOTAStatus is 11; for any other value
     * its animation is stopped and it is hidden.
     */
    public void updateElectionState(){
        if (mOTAStatus == 11) {
            ViewUtil.setViewVisible(mElectionProgressView);
            mElectionProgressView.setCurrentProgress(100);
        } else {
            mElectionProgressView.stopAnim();
            ViewUtil.setViewGone(mElectionProgressView);
        }
        
    }

    @Override
    public void setDescription(String description) {
        mDescriptionTv.setText(description);
    }
    @Override
    public void setTitleText(String title){
        setTitle(title);
    }
    @Override
    public void setSubTitle(String subTitle) {
        mSubTitleTv.setText(subTitle);
    }

    public void setBottomText(String text) {
        mBottomMessageTv.setText(text);
    }

    @Override
    public void setOperationButtonText(String buttonText) {
        mOperationTv.setText(buttonText);
    }

    @Override
    public void setShowNotUpdateTip() {
        mNotUpdateTipLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNotUpdateTipText(String tipText) {
        mNotUpdateTipTv.setText(tipText);
    }

    @Override
    public void setAutoUpgradeDescText(String descText) {
        mSbDescTv.setText(descText);
    }

    /**
     * Setting 2 makes Back, onStop and isUpdating treat the device as mid-update.
     */
    public void setOTAStatus(int otaStatus) {
        mOTAStatus = otaStatus;
    }

    public void showNotification(){
        PushCenterService pushService = (PushCenterService) MicroServiceManager.getInstance().findServiceByInterface(PushCenterService.class.getName());
        if (pushService != null){
            NotificationBean bean = new NotificationBean();
            bean.setContent(getResources().getString(R.string.thing_ota_ble_push_content));
            bean.setTitle(getResources().getString(R.string.thing_ota_ble_push_title));
            bean.setId(notifId);
            // The notification reopens this concrete subclass as a launcher-style main Intent;
            // nothing is posted if the push service is not registered.
            Intent intent = new Intent(this, this.getClass());
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            bean.setIntent(intent);
            pushService.showNotificaion(bean);    
        }
        
    }

    /**
     * Unlike showAutoUpgradeStateAfterChange this leaves switchInitial as it is, so once the flag
     * is cleared a change made here is forwarded to onAutoUpgradeSwitchChange.
     */
    public void switchAutoUpgradeButtonState(boolean isAutoUpdate){
        mAutoUpgradeSwitcher.setChecked(isAutoUpdate);
    }

    @Override
    public boolean useNightMode() {
        // Re-read from the Intent on every call and cached in isNightTheme, so the theme follows
        // the "isNight" extra, which defaults to false.
        isNightTheme = getIntent().getBooleanExtra("isNight", false);
        return  isNightTheme;
    }
}
