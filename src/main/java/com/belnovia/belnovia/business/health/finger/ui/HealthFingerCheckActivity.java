/*
 * Runs a fingertip measurement with the camera: the back camera previews onto a SurfaceView with
 * the torch on at a fixed frame rate, and frames go to HealthFingerPresenter's preview callback.
 * The presenter reports back through the IHealthFingerView methods, which update the progress
 * views and collect values into checkResult. showResultPage then opens FingerCheckResultActivity
 * with that bean. The camera opens only after the surface exists and camera permission is held,
 * and it is released again in onPause and onDestroy.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckResultBean;
import com.belnovia.belnovia.business.health.finger.viewmodel.FingerCheckViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.AppActivityHealthFingerCheckBinding;

@Route(path = "/view/healthFingerCheck")
public class HealthFingerCheckActivity extends AppBaseActivity implements IHealthFingerView {

    public static final int DEFAULT_INDEX = 0;
    // 相机对象，用于预览采集
    public Camera camera = null;
    // 通过SurfaceHolder，获得Surface对象，通过Surface对象显示预览图像
    public SurfaceHolder surfaceHolder = null;
    // 防止息屏
    public PowerManager.WakeLock wakeLock = null;
    // 预览帧率范围
    public int fpsMin = 15000;
    /**
     * Camera.Parameters frame-rate ranges are scaled by 1000, so a minimum and maximum of 15000
     * fix the preview at 15 frames per second.
     */
    public int fpsMax = 15000;
    public FingerCheckViewModel viewModel;
    /**
     * Built in reloadData with the application context. openCamera sets its startTime when
     * measurement begins.
     */
    public HealthFingerPresenter presenter;
    public MySurfaceCallBack surfaceCallBack;
    /**
     * Taken from the presenter in reloadData, before any camera exists, because openCamera
     * installs it on the camera.
     */
    public HealthFingerPresenter.MyPreviewCallBack previewCallBack;
    /**
     * Filled field by field by the show* callbacks and handed whole to the result page. The field
     * is never reassigned, so each measurement overwrites the same instance.
     */
    public FingerCheckResultBean checkResult = new FingerCheckResultBean();

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and not attached, and the returned binding's root is the view to
        // show.
        View view = LayoutInflater.from(this).inflate(R.layout.app_activity_health_finger_check, null, false);
        // id tracks the view being looked up, so the exception at the end names the first view
        // that was missing.
        int id = R.id.bottom_tips;
        TextView bottomTips = (TextView) ViewBindings.findChildViewById(view, R.id.bottom_tips);
        if (bottomTips != null) {
            id = R.id.check_bottom_tips;
            TextView checkBottomTips = (TextView) ViewBindings.findChildViewById(view, R.id.check_bottom_tips);
            if (checkBottomTips != null) {
                id = R.id.checking_time;
                TextView checkingTime = (TextView) ViewBindings.findChildViewById(view, R.id.checking_time);
                if (checkingTime != null) {
                    id = R.id.circle_progress;
                    FingerCheckProgressView circleProgress = (FingerCheckProgressView) ViewBindings.findChildViewById(view,
                            R.id.circle_progress);
                    if (circleProgress != null) {
                        id = R.id.content;
                        // content and the two message TextViews are only checked for presence and
                        // are not stored in the binding.
                        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.content) != null) {
                            id = R.id.ll_check_tips_bottom_container;
                            LinearLayoutCompat llCheckTipsBottomContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                                    R.id.ll_check_tips_bottom_container);
                            if (llCheckTipsBottomContainer != null) {
                                id = R.id.ll_check_tips_container;
                                LinearLayout llCheckTipsContainer = (LinearLayout) ViewBindings.findChildViewById(view,
                                        R.id.ll_check_tips_container);
                                if (llCheckTipsContainer != null) {
                                    id = R.id.ll_checking;
                                    LinearLayoutCompat llChecking = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                                            R.id.ll_checking);
                                    if (llChecking != null) {
                                        id = R.id.ll_checking_tips_bottom_container;
                                        LinearLayoutCompat llCheckingTipsBottomContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                                                R.id.ll_checking_tips_bottom_container);
                                        if (llCheckingTipsBottomContainer != null) {
                                            id = R.id.surface_view_activity_finger_health;
                                            SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(view,
                                                    R.id.surface_view_activity_finger_health);
                                            if (surfaceView != null) {
                                                id = R.id.tv_head_messages_activity_finger_health;
                                                if ((TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tv_head_messages_activity_finger_health) != null) {
                                                    id = R.id.tv_messages_activity_finger_health;
                                                    if ((TextView) ViewBindings.findChildViewById(view,
                                                            R.id.tv_messages_activity_finger_health) != null) {
                                                        // The root is cast to FrameLayout without a lookup.
                                                        return new AppActivityHealthFingerCheckBinding((FrameLayout) view,
                                                                bottomTips, checkBottomTips, checkingTime, circleProgress,
                                                                llCheckTipsBottomContainer, llCheckTipsContainer, llChecking,
                                                                llCheckingTipsBottomContainer, surfaceView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is always a valid R.id here, so the message carries that view's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_health_finger_check;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_health_finger_check;
    }

    @Override
    public final void reloadData() {

        // The presenter must exist before its preview callback is fetched, and the holder callback
        // is added last so that surfaceCreated leads to the permission check and the camera
        // opening. The FULL_WAKE_LOCK created below keeps the screen on at full brightness:
        // openCamera acquires it and onPause releases it.
        viewModel = new ViewModelProvider(this).get(FingerCheckViewModel.class);
        presenter = new HealthFingerPresenter(this.getApplicationContext(), this);
        surfaceCallBack = new MySurfaceCallBack();
        previewCallBack = presenter.getPreviewCallback();
        // 获得SurfaceHolder对象
        surfaceHolder = ((AppActivityHealthFingerCheckBinding) binding).surfaceViewActivityFingerHealth.getHolder();
        // 设置SurfaceHolder.Callback对象，主要用于监视Surface的创建和销毁等事件
        surfaceHolder.addCallback(surfaceCallBack);
        // 设置surfaceHolder对象的显示类型
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // 获得wakeLock对象，防止息屏
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

        // Registered before requestHint, so the reply to that request reaches this observer.
        viewModel.checkListLiveData.observe(this, new com.calverex.smart.activator.activation.ui.activity.ForwardingObserver(this, 17));
        viewModel.requestHint();
    }

    /**
     * 启动相机采集
     */
    public final void openCamera() {

        // Any Throwable from opening or configuring the camera leads to the same outcome: the
        // permission toast, then finish(). This includes Camera.open returning null when there is
        // no back camera, which fails at the next call.
        try {
            // Acquired on every call, even when the camera is already open.
            wakeLock.acquire();
            // The guard makes a repeat call, such as after a permission grant or a recreated
            // surface, keep the camera that is already open.
            if (null == camera) {
                // 获取手机后置的摄像头
                camera = Camera.open();
                // 预览画面旋转90度
                camera.setDisplayOrientation(90);
                // 设置预览的回调
                camera.setPreviewCallback(previewCallBack);
                // 设置surfaceHolder以显示相机采集到的图像
                camera.setPreviewDisplay(surfaceHolder);
                // 设置相机的采集参数
                Camera.Parameters parameters;
                if (camera != null) {
                    parameters = camera.getParameters();
                    // Both bounds are 15000, a fixed rate of 15 frames per second.
                    parameters.setPreviewFpsRange(fpsMin, fpsMax);
                    camera.setParameters(parameters);
                }
                // 开启闪光灯
                parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                // 开启摄像头采集
                camera.startPreview();
            }

        } catch (Throwable e) {
            e.printStackTrace();
            showToast("请到设置打开相机权限");
            finish();
        }

        // Runs after the try even when it failed and finish() was called, and marks the
        // measurement start for the presenter.
        presenter.startTime = System.currentTimeMillis();
    }

    /**
     * Returns the screen to its pre-measurement state (counter and ring at 0, tip containers
     * shown, checking views hidden), the reverse of showDetecting. showResultPage calls it once
     * the result page has been started.
     */
    @Override
    public final void resetMeasurement() {
        ((AppActivityHealthFingerCheckBinding) binding).checkingTime.setText("0");
        ((AppActivityHealthFingerCheckBinding) binding).circleProgress.setProgress(0);

        if (((AppActivityHealthFingerCheckBinding) binding).llCheckTipsContainer.getVisibility() == View.GONE) {
            ((AppActivityHealthFingerCheckBinding) binding).llCheckTipsContainer.setVisibility(View.VISIBLE);
        }
        if (((AppActivityHealthFingerCheckBinding) binding).llCheckTipsBottomContainer.getVisibility() == View.GONE) {
            ((AppActivityHealthFingerCheckBinding) binding).llCheckTipsBottomContainer.setVisibility(View.VISIBLE);
        }

        if (((AppActivityHealthFingerCheckBinding) binding).llChecking.getVisibility() == View.VISIBLE) {
            ((AppActivityHealthFingerCheckBinding) binding).llChecking.setVisibility(View.GONE);
        }

        if (((AppActivityHealthFingerCheckBinding) binding).llCheckingTipsBottomContainer.getVisibility() == View.VISIBLE) {
            ((AppActivityHealthFingerCheckBinding) binding).llCheckingTipsBottomContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showStartHint() {
    }

    @Override
    public final void clearHeartRateDisplay() {

    }

    /**
     * Switches from the tips layout to the checking layout, and each view is only changed when it
     * is in the opposite state.
     */
    @Override
    public final void showDetecting() {

        if (((AppActivityHealthFingerCheckBinding) binding).llCheckTipsContainer.getVisibility() == View.VISIBLE) {
            ((AppActivityHealthFingerCheckBinding) binding).llCheckTipsContainer.setVisibility(View.GONE);
        }
        if (((AppActivityHealthFingerCheckBinding) binding).llCheckTipsBottomContainer.getVisibility() == View.VISIBLE) {
            ((AppActivityHealthFingerCheckBinding) binding).llCheckTipsBottomContainer.setVisibility(View.GONE);
        }

        if (((AppActivityHealthFingerCheckBinding) binding).llChecking.getVisibility() == View.GONE) {
            ((AppActivityHealthFingerCheckBinding) binding).llChecking.setVisibility(View.VISIBLE);
        }

        if (((AppActivityHealthFingerCheckBinding) binding).llCheckingTipsBottomContainer.getVisibility() == View.GONE) {
            ((AppActivityHealthFingerCheckBinding) binding).llCheckingTipsBottomContainer.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void showHeartRate(String hb) {

        // The result page later parses this string as an integer.
        checkResult.setBpm(hb);

    }

    /**
     * A 15-second window maps elapsed time to percent, capped at 99 so only showResultPage shows
     * 100. Example: 7.5 s gives (7.5 / 15) * 100 = 50, and (50 / 5) % 3 = 1, so the tip shows two
     * dots. The dot count advances every 5 points, about 0.75 s, and cycles through three states.
     */
    @Override
    public final void showElapsedTime(double elapsedTimeInSeconds) {
        // 计算进度
        int progress = (int) ((elapsedTimeInSeconds / 15) * 100);
        // 确保进度不超过 99
        progress = progress > 99 ? 99 : progress;

        // 根据进度设置文本内容
        switch ((progress / 5) % 3) {
            case 0:
                ((AppActivityHealthFingerCheckBinding) binding).bottomTips.setText("数据正在快速采集中.");
                break;
            case 1:
                ((AppActivityHealthFingerCheckBinding) binding).bottomTips.setText("数据正在快速采集中..");
                break;
            case 2:
                ((AppActivityHealthFingerCheckBinding) binding).bottomTips.setText("数据正在快速采集中...");
                break;
        }
        util2.CommonHelper.setTextWithPrefix(progress, "", ((AppActivityHealthFingerCheckBinding) binding).checkingTime);
        // 设置进度
        ((AppActivityHealthFingerCheckBinding) binding).circleProgress.setProgress(progress);
    }

    @Override
    public final void showHighPressure(String hp) {

        // Stored as Pres_C, which the result page's upload form does not read.
        checkResult.setPres_C(hp);
    }

    @Override
    public final void showLowPressure(String lp) {

        // Stored as Pres_O, which the result page's upload form does not read.
        checkResult.setPres_O(lp);

    }

    @Override
    public final void showWeightResult(String mpa) {

        // Stored as mpa, which the result page parses as a float.
        checkResult.setMpa(mpa);

    }

    @Override
    public final void showBodyFat(String fat) {

        // Stored as spo, which the result page parses as an integer.
        checkResult.setSpo(fat);

    }

    /**
     * The ring is set to 100 first, and the 50 ms delay gives it a chance to draw before the
     * result page opens.
     */
    @Override
    public final void showResultPage() {

        // 设置进度条为 100
        ((AppActivityHealthFingerCheckBinding) binding).circleProgress.setProgress(100);
        ((AppActivityHealthFingerCheckBinding) binding).circleProgress.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 创建Intent对象，用于启动FingerCheckResultActivity
                Intent finger_result = new Intent(HealthFingerCheckActivity.this, FingerCheckResultActivity.class);

                // Only this extra is sent, so the result page keeps reportId at -1 and uploads the
                // measurement.
                finger_result.putExtra("finger_check_result", checkResult);
                startActivity(finger_result);
                // 0 and 0 turn off the activity transition animation.
                overridePendingTransition(0, 0);
                // Resetting after the launch leaves this screen ready for a new check when the
                // user returns.
                resetMeasurement();
            }
        }, 50L);
    }

    @Override
    public final void showProgress() {
    }

    @Override
    public final void hideProgress() {
    }

    /**
     * Surface 生命周期回调
     */
    public class MySurfaceCallBack implements SurfaceHolder.Callback {
        public final HealthFingerCheckActivity activity = HealthFingerCheckActivity.this;

        /**
         * The camera is only opened once a surface exists to preview on.
         */
        @Override
        public final void surfaceCreated(SurfaceHolder holder) {
            /// 检查权限
            checkPermission();
        }

        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            // 确保相机已经开启
            if (null == camera) {
                return;
            }

            // 延迟 100 毫秒处理 Surface 尺寸变化
            SurfaceChangedRunnable surfaceChangedRunnable = new SurfaceChangedRunnable(HealthFingerCheckActivity.this, width, height);

            // Posted on the main-thread handler after 100 ms, with the activity and the new width
            // and height.
            HandlerUtil.mainHandler.postDelayed(surfaceChangedRunnable, 100L);
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
            // After this, a newly created surface on this holder reaches checkPermission through
            // this callback only once onResume has registered it again.
            holder.removeCallback(this);
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // If the check itself throws, the error text goes to AfterMarketUtils.autoNavigateWithLog
        // together with the /view/main route and selectTab 0.
        try {
            String[] permission = {Manifest.permission.CAMERA};
            // 是否已授权
            if (PermissionUtil.checkPermissions(this, permission)) {
                // 已授权直接操作
                openCamera();
            } else {
                requestCameraPermission();
            }
        } catch (Exception e) {
            AfterMarketUtils.autoNavigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }

    /**
     * 权限申请
     */
    private void requestCameraPermission() {

        try {
            String[] permission = {Manifest.permission.CAMERA};
            // A grant opens the camera. A denial shows a dialog that setCancelable(false) keeps
            // from being dismissed by back or an outside tap, so one of its two buttons (listener
            // 0 or 1) must be chosen.
            PermissionUtil.requestEachPermissions(HealthFingerCheckActivity.this,
                    new PermissionUtil.IPermissionListener() {

                        @Override
                        public final void onGranted() {
                            openCamera();
                        }

                        @Override
                        public final void onDenied() {
                            new AlertDialog.Builder(HealthFingerCheckActivity.this).setTitle("提示").
                                    setMessage("获取相机权限失败,将导致该功能无法正常使用，需要到设置页面手动授权!").
                                    setCancelable(false).
                                    setPositiveButton("去授权", new HealthFingerCheckClickListener(HealthFingerCheckActivity.this, 0)).
                                    setNegativeButton("取消", new HealthFingerCheckClickListener(HealthFingerCheckActivity.this, 1)).
                                    setOnCancelListener(DialogCancelListener.healthFingerCheck).
                                    show();
                        }
                    }, permission);
        } catch (Exception e) {
            // A failure while requesting is logged, then the same toast and finish() as in
            // openCamera follow.
            Logger.e(e.toString());
            showToast("请到设置打开相机权限");
            finish();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // surfaceHolder is null until reloadData has run.
        if (surfaceHolder != null) {
            surfaceHolder.addCallback(surfaceCallBack);
        }
    }

    @Override
    public final void onPause() {
        // The preview callback is cleared before release, so no frame reaches the presenter from a
        // released camera. camera is set to null so the next openCamera creates a new one.
        super.onPause();
        try {
            // 释放wakeLock
            wakeLock.release();
            if (null != camera) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // After onPause camera is normally null already, and this repeats the release for the case
        // where it is not. The wake lock is not released here.
        super.onDestroy();
        try {
            if (null != camera) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
