package com.belnovia.belnovia.business.qrcode.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.aldetec.hanwei.common.user.service.UserService;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.home.viewmodel.SmartKitchenViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

/**
 * 扫码页：用相机预览逐帧解码二维码，按 qr_scan_type 处理结果。
 * <ul>
 * <li>1：智能家居授权码，打开授权页；</li>
 * <li>2：防盗报警器授权码，打开报警器授权页；</li>
 * <li>3（或以 startActivityForResult 打开时）：把结果放在 key_zi_jing_scan_qrcode_result 里返回；</li>
 * <li>其他：网址直接打开；带 inviteId 的家庭邀请码去同意邀请，成功后进入智家；其余当作设备码，
 * 先取当前智厨家庭（KitchenHomeObserver），有涂鸦家庭时核验设备，核验通过后进入智家。</li>
 * </ul>
 */
@Route(path = "/view/qrcodeScan")
public class QrCodeScanActivity extends AppBaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String KEY_SCAN_RESULT = "key_zi_jing_scan_qrcode_result";

    public int scanType;

    /**
     * 最近一次处理的扫码结果；同一个码在预览中反复解出时只处理一次。
     */
    public String scanResult;

    public SmartKitchenViewModel smartKitchenViewModel;
    public SurfaceView surfaceView;
    public Camera camera;
    public final MultiFormatReader reader = new MultiFormatReader();

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_qr_code_scan;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_app_activity_qr_code_scan;
    }

    @Override
    public CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallback() {
        return null;
    }

    @Override
    public void reloadData() {
        scanType = getIntent().getIntExtra("qr_scan_type", 0);
        smartKitchenViewModel = new ViewModelProvider(this).get(SmartKitchenViewModel.class);
        smartKitchenViewModel.kitchenHomeList.observe(this, new KitchenHomeObserver(this, 0));
        smartKitchenViewModel.invitationApproveResult.observe(this, new KitchenHomeObserver(this, 1));
        smartKitchenViewModel.scVerification.observe(this, bean -> {
            hideCommonLoading();
            ARouter.getInstance().build("/view/smartHouse").navigation();
            finish();
        });
        surfaceView = findViewById(R.id.surface_view_qr_code_scan);
        surfaceView.getHolder().addCallback(this);
    }

    // ---------------------------------------------------------------- camera

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                showToast(getString(R.string.qr_code_scan_camera_unavailable));
                return;
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            showToast(getString(R.string.qr_code_scan_camera_unavailable));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera previewCamera) {
        Camera.Size size = previewCamera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            onScanned(result.getText());
        } catch (ReaderException e) {
            // 这一帧里没有可识别的码
        } finally {
            reader.reset();
        }
    }

    // ---------------------------------------------------------------- result

    public void onScanned(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.equals(text, scanResult)) {
            return;
        }
        scanResult = text;
        switch (scanType) {
            case 1:
                ARouter.getInstance().build("/view/smartAuthorization").withString("smart_authorization_code", text).navigation();
                finish();
                return;
            case 2:
                ARouter.getInstance().build("/view/smartBurglarAlarmAuthorization").withString("smart_authorization_code", text).navigation();
                finish();
                return;
            case 3:
                returnResult(text);
                return;
            default:
                if (getCallingActivity() != null) {
                    returnResult(text);
                } else if (text.startsWith("http://") || text.startsWith("https://") || text.startsWith("belnovia://")) {
                    ActivityJumpProxy.startActivityByUrl(this, text, "");
                    finish();
                } else if (!TextUtils.isEmpty(Uri.parse(text).getQueryParameter("inviteId"))) {
                    showCommonLoading();
                    smartKitchenViewModel.approveInvitation(Uri.parse(text).getQueryParameter("inviteId"), 1,
                            new ServerFailureHandler(this, 1));
                } else {
                    showCommonLoading();
                    String tuyaUserId = SharedPreferencesHelper.getInstance(this).getStringWithDefault("tuya_user_id_key", "");
                    int touristMode = UserService.getInstance().getUserInfo(this).getUserId() == 0 ? 1 : 0;
                    smartKitchenViewModel.getKitchenHomeList(touristMode, tuyaUserId, new ServerFailureHandler(this, 0));
                }
        }
    }

    public void returnResult(String text) {
        Intent data = new Intent();
        data.putExtra(KEY_SCAN_RESULT, text);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 已选定智厨家庭（涂鸦家庭 id 大于 0）后处理设备码：先核验设备，核验结果由 scVerification 接着处理。
     */
    public void handleScanResult(long tuyaHomeId, String result) {
        showCommonLoading();
        smartKitchenViewModel.verifyScDevice(result, "", new ServerFailureHandler(new SimpleOnAddDeviceListener(this), 2));
    }

    /**
     * 设备核验请求的监听方，持有扫码页，失败时由它收起加载框。
     */
    public static class SimpleOnAddDeviceListener {
        public final QrCodeScanActivity outerActivity;

        public SimpleOnAddDeviceListener(QrCodeScanActivity outerActivity) {
            this.outerActivity = outerActivity;
        }
    }

    @Override
    public void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
