/*
 * Runs a device network check screen and, on top of it, a device-log upload flow. Four presenters,
 * all built from the launching intent with this activity as their view, report back through the
 * INetworkCheckView methods here. Log files arrive in receiveDeviceLogResult, which either shows a
 * confirm dialog or hands the file to the upload presenter. A tap on the upload text first checks
 * storage permission, then startUpload picks a channel: cloud plus MQ, else LAN, else only the
 * local panel log. The fields deviceLogFile, receiveState and dialog carry the upload state
 * between these callbacks.
 */
package com.calverex.netdiagnosis.panel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.netdiagnosis.R;
import com.calverex.netdiagnosis.panel.adapter.NetworkCheckAdapter;
import com.calverex.netdiagnosis.panel.bean.NetworkCheckBean;
import com.calverex.netdiagnosis.panel.presenter.NetworkCheckPresenter;
import com.calverex.netdiagnosis.panel.presenter.ObtainLogByLanPresenter;
import com.calverex.netdiagnosis.panel.presenter.ObtainLogByMQTTPresenter;
import com.calverex.netdiagnosis.panel.presenter.UploadLogPresenter;
import com.calverex.netdiagnosis.panel.view.INetworkCheck;
import com.calverex.netdiagnosis.util.FileManagerUtils;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.base.utils.ThingFileUtils;
import com.calverex.smart.permission.ui.ThingPermissionUI;
import com.calverex.smart.permission.ui.callback.PermissionUIListener;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.toast.ThingToast;
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.smart.widget.loading.ThingLoadingToastController;
import com.calverex.smart.widget.loading.api.IThingLoadingToastController;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.utilscore.thingpermission.ThingPermission;

import java.io.File;
import java.util.List;

public class NetworkCheckActivity extends BaseActivity
    implements INetworkCheck.INetworkCheckView {
  private static final String TAG = "NetworkCheckActivity";

  /**
   * Log tag for the log-upload messages, kept apart from TAG, which getPageName returns.
   */
  private static final String TAG_LOG = "DEVICE_LOG";

  private NetworkCheckPresenter mPresenter;

  private ObtainLogByLanPresenter mObtainLogByLanPresenter;

  private ObtainLogByMQTTPresenter mObtainLogByMQTTPresenter;

  private UploadLogPresenter mUploadLogPresenter;

  private String mDevId;

  /**
   * Last log file received; startUpload reuses it when it is non-empty instead of asking the
   * device again.
   */
  private File deviceLogFile = null;

  /**
   * Upload confirm dialog. It is null until first shown and set back to null on cancel, and
   * receiveDeviceLogResult reads that before uploading a late state 2 or 3 result.
   */
  private Dialog dialog;

  private TextView mNetState;

  private TextView mUploadLog;

  private ImageView mCheckNetResultIv;

  private RelativeLayout mCheckingLayout;

  private RelativeLayout mCheckResultLayout;

  private Button checkAgainBtn;

  private RecyclerView mCheckStateRecycler;

  private RelativeLayout mNetStateLayout;

  /**
   * State code from the previous receiveDeviceLogResult call. A new state 3 is compared against
   * it, and the dialog's confirm button reads it.
   */
  private int receiveState;

  private ImageView rorateLineIv;

  private NetworkCheckAdapter mAdapter;

  private IThingLoadingToastController loadingToastController;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Order matters: initView must run before initPresenter, which sets a listener on
    // checkAgainBtn, and initPresenter must run before initData, which calls the LAN presenter.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.panel_activity_network_check);
    CommonUtil.initSystemBarColor(
        this, getResources().getColor(R.color.panel_check_net_toobar), false, false);
    initToolbar();
    initView();
    initPresenter();
    initData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Each presenter is null-checked, so teardown still works if creation stopped partway.
    if (mPresenter != null) {
      mPresenter.onDestroy();
    }
    if (mObtainLogByLanPresenter != null) {
      mObtainLogByLanPresenter.onDestroy();
    }
    if (mObtainLogByMQTTPresenter != null) {
      mObtainLogByMQTTPresenter.onDestroy();
    }
    if (mUploadLogPresenter != null) {
      mUploadLogPresenter.onDestroy();
    }
  }

  @Override
  public void initToolbar() {
    super.initToolbar();
    // The white back icon simply triggers onBackPressed.
    setDisplayHomeAsUpEnabled(
        ToolbarIcon.BACK_WHITE.getResId(),
        false,
        new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
    hideTitleBarLine();
    getToolBar().setBackground(getResources().getDrawable(R.drawable.panel_check_net_tool_bar_background));
    setReturnTitle(getString(R.string.thing_device_network_title))
        .setTextColor(getResources().getColor(R.color.white));
  }

  /**
   * init presenter
   */
  private void initPresenter() {

    Intent intent = getIntent();
    // All four presenters get the same intent and this activity as their view callback.
    mPresenter = new NetworkCheckPresenter(this, intent, this);
    mObtainLogByLanPresenter = new ObtainLogByLanPresenter(this, intent, this);
    mObtainLogByMQTTPresenter = new ObtainLogByMQTTPresenter(this, intent, this);
    mUploadLogPresenter = new UploadLogPresenter(this, intent, this);

    // On retry, the normal toolbar and status bar colors come back, since setUIAndAnimation swaps
    // in the failure colors when a check fails.
    mPresenter.setOnRetryListener(new NetworkCheckPresenter.RetryListener() {
          @Override
          public void onRetry() {
            getToolBar().setBackground(getResources().getDrawable(R.drawable.panel_check_net_tool_bar_background));
            CommonUtil.initSystemBarColor(NetworkCheckActivity.this, getResources().getColor(R.color.panel_check_net_toobar), false, false);
          }
        });

    checkAgainBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        // The presenter decides what the button does from its view id.
        mPresenter.onClick(v.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  private void initData() {
    mDevId = getIntent().getStringExtra("devId");
    // At start the LAN presenter is called with false; startUpload calls it again with true when
    // the user asks for an upload while only LAN is available.
    mObtainLogByLanPresenter.isVoluntaryObtainDeviceLog(false);
  }

  private void initView() {
    hideTitleBarLine();

    mNetStateLayout = findViewById(R.id.rl_net_state_start);
    mCheckingLayout = findViewById(R.id.rl_checking);
    mCheckNetResultIv = findViewById(R.id.iv_panel_check_net_result_iv);
    mCheckResultLayout = findViewById(R.id.rl_check_result);
    checkAgainBtn = findViewById(R.id.btn_check_again);
    mCheckStateRecycler = findViewById(R.id.rv_recycler_net_check);
    rorateLineIv = findViewById(R.id.iv_rorate_line);
    mNetState = findViewById(R.id.tv_net_state);
    mUploadLog = findViewById(R.id.tv_upload_log);

    mUploadLog.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        L.i(TAG_LOG, "click upload btn");
        // From Android 13 (TIRAMISU) on, the storage permission is not checked. Below that,
        // WRITE_EXTERNAL_STORAGE must already be held, or the upload waits for the permission
        // prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            || ThingPermission.hasPermissions(NetworkCheckActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
          startUpload();
        } else {
          L.i(TAG_LOG, "no permission");
          new ThingPermissionUI.Builder(NetworkCheckActivity.this)
              .addPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
              .setListener(new PermissionUIListener() {
                @Override
                public void onGranted(List<String> grantedPermissions, boolean grantedAll) {
                  // The upload starts only if every requested permission was granted; a denial
                  // does nothing, so the tap is dropped.
                  if (grantedAll) {
                    L.i(TAG_LOG, "get permission");
                    startUpload();
                  }
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {

                }

                @Override
                public void onPermissionOriginResult(String[] permissions,
                    int[] results) {
                  // ignore
                }
              }).create().showPermissionUI();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    mAdapter = new NetworkCheckAdapter(this);
    LinearLayoutManager linearLaout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    mCheckStateRecycler.setLayoutManager(linearLaout);
    mCheckStateRecycler.setAdapter(mAdapter);

    mNetStateLayout.setBackground(getResources().getDrawable(R.drawable.panel_check_net_background));
    // The screen opens in the checking state, with the result layout hidden until
    // setUIAndAnimation reports the end.
    mCheckingLayout.setVisibility(View.VISIBLE);
    mCheckResultLayout.setVisibility(View.GONE);

    // Created here, and recreated by showUploadLoading if it is ever null.
    loadingToastController = ThingLoadingToastController.newBuilder();
  }

  /**
   * set state ui data
   *
   * @param data      check data
   * @param isSuccess is net ok
   */
  @Override
  public void setCheckData(final List<NetworkCheckBean> data, boolean isSuccess) {
    mNetStateLayout.setBackground(getResources().getDrawable(R.drawable.panel_check_net_background));
    mAdapter.setData(data, isSuccess);
  }

  /**
   * set checking ui and anim
   *
   * @param isRunning is checking
   * @param isSuccess net success
   */
  @Override
  public void setUIAndAnimation(boolean isRunning, boolean isSuccess) {
    // While a check runs, the upload button is hidden; after it ends, the MQTT presenter is asked
    // whether the button should show.
    if (isRunning) {
      mCheckingLayout.setVisibility(View.VISIBLE);
      mCheckResultLayout.setVisibility(View.GONE);

      startWifiAnim();
      mUploadLog.setVisibility(View.GONE);
    } else {
      stopWifiAnim();
      mCheckingLayout.setVisibility(View.GONE);
      mCheckResultLayout.setVisibility(View.VISIBLE);
      mObtainLogByMQTTPresenter.checkIsShowUploadBtn();
    }
    // Success and failure each set the status bar, text, icon and result background. On failure
    // the toolbar also turns to the failure style, which the retry listener undoes.
    if(isSuccess){
      CommonUtil.initSystemBarColor(this, getResources().getColor(R.color.panel_check_net_toobar), false, false);
      mNetState.setText(getString(R.string.thing_dndr_good));
      mCheckNetResultIv.setBackground(getResources().getDrawable(R.drawable.panel_check_net_result_success));
      mCheckResultLayout.setBackground(getResources().getDrawable(R.drawable.panel_check_net_background));
    }else{
      CommonUtil.initSystemBarColor(this, getResources().getColor(R.color.panel_check_net_failure_tool_bar), false, false);
      mNetState.setText(getString(R.string.thing_dndr_bad));
      mCheckNetResultIv.setBackground(getResources().getDrawable(R.drawable.panel_check_net_result_failure));
      if (getToolBar() != null) {
        getToolBar().setBackground(getResources().getDrawable(R.drawable.panel_check_net_failure_tool_bar_background));
      }
      mCheckResultLayout.setBackground(getResources().getDrawable(R.drawable.panel_check_net_failure_background));
    }
  }

  /**
   * Shows or hides the upload log button
   *
   * @param isShow the state of button
   */
  @Override
  public void showUploadBtn(Boolean isShow) {
    mUploadLog.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  /**
   * start wifi animation
   */
  private void startWifiAnim() {
    Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.panel_rotate_wifi);
    LinearInterpolator interpolator = new LinearInterpolator();
    // loadAnimation's result is null-checked before use; the linear interpolator keeps the
    // rotation at a steady speed.
    if (rotateAnim != null) {
      rotateAnim.setInterpolator(interpolator);
      rorateLineIv.startAnimation(rotateAnim);
    }
  }

  /**
   * stop wifi animation
   */
  private void stopWifiAnim() {
    rorateLineIv.clearAnimation();
  }

  @Override
  public void receiveDeviceLogResult(File deviceLogFile, int receiveState) {
    // The file is stored before any branch, so a later startUpload can reuse it even if this call
    // ends in a toast.
    this.deviceLogFile = deviceLogFile;
    // States 2, and 3 right after 1, mean the log is ready for upload without asking again. Trace:
    // a state 1 result shows the dialog and stores 1; the user confirms and sees the uploading
    // spinner; then a state 3 arrives, 3 with stored 1 takes this branch, and the upload starts.
    if (receiveState == 2 || (receiveState == 3 && this.receiveState == 1)) {
      // The upload happens only when the dialog exists and is no longer showing, that is, after
      // confirm. A cancel nulls it, and a result that arrives while it is still open is dropped
      // here.
      if (dialog != null && !dialog.isShowing()) {
        mUploadLogPresenter.uploadLog(deviceLogFile, receiveState);
      }
    } else {
      // State 0 with no file means no device log was obtained. The dialog is shown only if the
      // panel log file exists and has a positive length; otherwise a no-log toast ends the flow.
      if ((receiveState == 0) && (deviceLogFile == null)) {
        if (!ThingFileUtils.isFileExists(FileManagerUtils.getPanelLogPath(mDevId))
            || ThingFileUtils.getFileLength(FileManagerUtils.getPanelLogPath(mDevId)) <= 0) {
          L.i(TAG_LOG, "Panel and Device Log is empty");
          showBizToast(getString(R.string.device_network_no_log));
          // This early return leaves receiveState at its old value.
          return;
        }
      }
      hideUploadLoading();
      // The dialog is built on the UI thread because this callback may come from a presenter on
      // another thread.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          showUploadLogDialog(deviceLogFile);
        }
      });
    }
    this.receiveState = receiveState;
  }

  /**
   * @param deviceLogFile log file
   */
  private void showUploadLogDialog(final File deviceLogFile) {
    dialog = FamilyDialogUtils.showConfirmAndCancelDialog(this, "",
        getString(R.string.device_network_upload_tip), getString(R.string.device_network_upload), getString(R.string.thing_cancel),
        false, new BooleanConfirmAndCancelListener() {
          @Override
          public boolean onCancel(Object object) {
            // Stop is sent over the same channel startUpload would pick: cloud plus MQ first, then
            // LAN.
            if (mObtainLogByMQTTPresenter.isCloudOnline() && FileManagerUtils.isMqOnline()) {
              mObtainLogByMQTTPresenter.putStopReceiveOrder();
            } else if (mObtainLogByLanPresenter.isLocalOnline()) {
              mObtainLogByLanPresenter.putStopReceiveOrder();
            }
            // Clearing the dialog makes receiveDeviceLogResult ignore any later state 2 or 3
            // result for this attempt.
            dialog = null;
            return true;
          }

          @Override
          public boolean onConfirm(Object object) {
            L.i(TAG_LOG, "click Confirm");
            // At state 1 the log is not ready yet, so confirm only shows a spinner and a later
            // state 2 or 3 call uploads. Otherwise it uploads now, using the file captured when
            // the dialog was built and the current receiveState.
            if (receiveState == 1) {
              showUploadLoading(getString(R.string.device_network_uploading_log));
            } else {
              mUploadLogPresenter.uploadLog(deviceLogFile, receiveState);
            }
            return true;
          }
        });
    L.i(TAG_LOG, "Dialog is show");
  }

  /**
   * Divide three cases：
   * <p>
   * 1. Device is online , cloud and mq is online;
   * 2. cloud is offline,device is online;
   * 3. Device offline
   */
  private void startUpload() {
    // A non-empty cached file goes straight to the dialog as state 0, with no new device request.
    if (!FileManagerUtils.fileIsEmpty(deviceLogFile)) {
      L.i(TAG_LOG, "device log file is exist");
      receiveDeviceLogResult(deviceLogFile, 0);
    } else {
      StringBuilder builder = new StringBuilder();
      builder.append("isCloudOnline: ").append(mObtainLogByMQTTPresenter.isCloudOnline())
          .append(" isLocalOnline: ").append(mObtainLogByLanPresenter.isLocalOnline())
          .append(" isMqOnline: ").append(FileManagerUtils.isMqOnline());
      L.i(TAG_LOG, builder.toString());
      // With cloud and MQ both online, MQTT is used; LAN is the fallback. With neither, a null
      // file at state 0 makes receiveDeviceLogResult fall back to the panel log or show the no-log
      // toast.
      if (mObtainLogByMQTTPresenter.isCloudOnline() && FileManagerUtils.isMqOnline()) {
        mObtainLogByMQTTPresenter.startUploadDeviceLog();
      } else if (mObtainLogByLanPresenter.isLocalOnline()) {
        mObtainLogByLanPresenter.isVoluntaryObtainDeviceLog(true);
      } else {
        receiveDeviceLogResult(null, 0);
      }
    }
  }

  @Override
  public void showUploadLoading(String content) {
    // If the controller is null it is rebuilt, so this never fails on a missing controller.
    if (loadingToastController == null) {
      loadingToastController = ThingLoadingToastController.newBuilder();
    }
    loadingToastController.setTips(content);
    loadingToastController.show(this);
  }

  @Override
  public void showBizToast(final String content) {
    // Runs on the UI thread so presenters may call it from any thread; it closes any loading
    // spinner before the toast appears.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        hideUploadLoading();
        ThingToast.show(NetworkCheckActivity.this, content);
      }
    });
  }

  @Override
  public void hideUploadLoading() {
    // Null-checked, so it can be called when no spinner was ever shown.
    if (loadingToastController != null) {
      loadingToastController.dismiss();
    }
  }

  @Override
  public String getPageName() {
    return TAG;
  }
}
