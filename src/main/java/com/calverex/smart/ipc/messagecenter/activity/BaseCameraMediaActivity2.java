/*
 * Shared base screen for showing one camera message or album media item, which subclasses extend
 * by implementing deleteMessage. onCreate inflates the binding, looks up the title, subtitle,
 * delete and back views, then reads the launching intent. From the intent it fills the title and a
 * device-local time subtitle, splits the media URL into playUrl and encryptKey, and wires the back
 * and delete buttons. Delete goes through a confirm dialog into the subclass, which reports back
 * through deleteMessageSuccess or deleteMessageFail. A cloud storage banner, fed in through
 * cloudBanner, shows only in portrait and stays hidden for 24 hours after the user closes it,
 * using a timestamp kept in per-camera shared preferences.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.camera.utils.event.CameraEventSender;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.camera.ui.databinding.CameraActivityMessageMediaNewBinding;
import com.calverex.smart.ipc.messagecenter.helper.CloudHelper;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.utils.ActivityUtils;

import app.util.DataUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public abstract class BaseCameraMediaActivity2 extends BaseCameraActivity {

    /**
     * Used both as the log tag and as the value getPageName returns.
     */
    private static final String TAG = "BaseCameraMediaActivity2";
    /**
     * Created in initData and keyed by the camera id, so the banner close time is remembered per
     * camera; it is null until initData has run.
     */
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Message modification id mark
     */
    public static final int MESSAGE_DELETE = 0;
    /**
     *  Scale of the picture
     */
    public static final float PIC_ASPECT_RATIO = 1.77f;

    private TextView tvTitle;
    private TextView tvSubTitle;
    private ImageView ivDelete;
    private ImageView ivBack;
    /**
     * Created in onCreate before any listener can fire; the banner click uses it to start a cloud
     * storage purchase for mDevId.
     */
    public CloudHelper cloudHelper;
    public boolean isMessage;
    /**
     * Both stay empty when the media URL has no '@'.
     */
    public String playUrl = "";
    public String encryptKey = "";
    public CloudStatusBean cloudStatusBean;
    public CameraActivityMessageMediaNewBinding binding;
    /**
     * Null until cloudBanner is called; the banner click and onConfigurationChanged check for null
     * before using it.
     */
    private CameraCloudBannerBean cloudBannerBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before initView, because initView finds views by id;
        // initView must run before initData, which uses those views.
        binding = CameraActivityMessageMediaNewBinding.inflate(getLayoutInflater());
        cloudHelper = new CloudHelper();

        setContentView(binding.getRoot());
        initView();
        initData();
    }

    @Override
    public void initSystemBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.camera_bg_color));
    }

    private void initData() {
        // The camera id comes from "extra_camera_uuid", or from "devId" when that is missing or
        // empty.
        String cameraId = getIntent().getStringExtra("extra_camera_uuid");
        if (TextUtils.isEmpty(cameraId)) {
            cameraId = getIntent().getStringExtra("devId");
        }
        sharedPreferencesUtil = new SharedPreferencesUtil(this,cameraId);
        final String id = getIntent().getStringExtra("message_media_id");
        isMessage = getIntent().getBooleanExtra("message_obj", false);
        // Only non-message media (album items) get a visible delete button; messages hide it and
        // drop its listener.
        if (!isMessage) {
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Uses the id read when the screen was created, not a fresh read of the
                    // intent.
                    showConfirm(id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            ivDelete.setVisibility(View.GONE);
            ivDelete.setOnClickListener(null);
        }

        // The date extra is in seconds; the default 0 skips the subtitle.
        long time = getIntent().getLongExtra("message_media_date", 0);
        String title = getIntent().getStringExtra("message_media_title");
        String url = getIntent().getStringExtra("message_media_url");
        // When no plain URL was sent, it is rebuilt from the "hexUrl" extra by turning the hex
        // text into bytes and the bytes into a String in the platform default charset.
        if (TextUtils.isEmpty(url)) {
            String hexUrl = getIntent().getStringExtra("hexUrl");
            if (!TextUtils.isEmpty(hexUrl)) {
                byte[] bytes = HexUtil.hexStringToBytes(hexUrl);
                if (bytes != null) {
                    url = new String(bytes);
                }
            }

        }
        // Splits at the last '@', so "a@b@k" gives playUrl "a@b" and encryptKey "k".
        if (!TextUtils.isEmpty(url) && url.contains("@")) {
            int index = url.lastIndexOf('@');
            playUrl = url.substring(0, index);
            encryptKey = url.substring(index + 1);
        }
        if (time > 0) {
            // Follows the 12 or 24 hour setting; the 12 hour pattern adds the AM/PM marker.
            String format = CameraTimeUtil.is24hoursModel() ? "HH:mm:ss" : "hh:mm:ss a";
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            // Formats in the device's time zone, looked up from mDevId, not in the phone's zone.
            sdf.setTimeZone(CameraTimeUtil.getTimeZone(mDevId));
            // Converts seconds to the milliseconds SimpleDateFormat expects.
            String t = sdf.format(time * 1000L);
            tvSubTitle.setText(t);
        }
        tvTitle.setText(title);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ActivityUtils.back(BaseCameraMediaActivity2.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.ivCloudBannerClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                binding.rlCloudBanner.setVisibility(View.GONE);
                // Stores the close time in milliseconds; isShowCloudBannerExpired reads it to keep
                // the banner hidden for the next 24 hours.
                sharedPreferencesUtil.putLongValue("close_banner_time", System.currentTimeMillis());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.ivCloudBannerBg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (cloudBannerBean != null) {
                    // Access type 0 starts a cloud storage purchase and 1 opens the banner's URL
                    // through the router; any other value does nothing.
                    if (cloudBannerBean.getVideoAccessType() == 0) {
                        cloudHelper.buyCloudStorage(mDevId);
                    } else if (cloudBannerBean.getVideoAccessType() == 1) {
                        Bundle bundle = androidx.emoji2.text.e_2.d("bizOwner", "ipc");
                        bundle.putString("Uri", cloudBannerBean.getVideoAccessUrl());
                        UrlRouter.execute(UrlRouter.makeBuilder(AppUtils.getContext(), "thingweb", bundle));

                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Cloud service status text
     */
    public void updateCloudServiceStatus(TextView cloudStatusIcon, CloudStatusBean cloudBean) {
        this.cloudStatusBean = cloudBean;
        // Only status 10010 shows the playback service text; every other status, listed or not,
        // falls through to the general cloud service text.
        switch (cloudBean.getStatus()) {
            case 10010:
                cloudStatusIcon.setText(R.string.ipc_cloud_playback_service);
                break;
            case -1:
            case 0:
            case 1:
            case 2:
            default:
                cloudStatusIcon.setText(R.string.ipc_cloud_service);
                break;
        }
    }


    /**
     * delete the message with the given id
     */
    abstract void deleteMessage(String id);

    /**
     * show delete dialog
     */
    private void showConfirm(final String deleteId) {
        // Only the confirm button reaches deleteMessage; cancel and any other click just close the
        // dialog.
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
                this,
                getString(R.string.ipc_album_delete_hint),
                "",
                getString(R.string.thing_delete),
                getString(R.string.thing_cancel),
                getResources().getColor(R.color.orange_58),
                getResources().getColor(R.color.uispecs_text_color_title_second),
                true,
                false,
                new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder item, DialogBuilder.CLICK click) {
                        switch (click) {
                            case TYPE_CONFIRM:
                                deleteMessage(deleteId);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }
        ).show();
    }


    /**
     * The bean must not be null; it is stored first so that the banner click and
     * onConfigurationChanged can read it later.
     */
    public void cloudBanner(CameraCloudBannerBean cameraCloudBannerBean) {
        cloudBannerBean = cameraCloudBannerBean;
        // A banner flag of 1 shows the banner only when its close period has passed, and otherwise
        // leaves the visibility as it was; any other flag hides it.
        if (1 == cloudBannerBean.getVideoCloudStorageBanner()) {
            //Show the banner unless it was closed within the last 24 hours
            if (isShowCloudBannerExpired()) {
                binding.rlCloudBanner.setVisibility(View.VISIBLE);
                binding.tvCloudBannerTitle.setText(cloudBannerBean.getVideoBannerTitle());
                binding.tvCloudBannerDetail.setText(cloudBannerBean.getVideoBannerDesc());
                //Display pictures
                AbstractDraweeController mController = Fresco.newDraweeControllerBuilder()
                        .setOldController(binding.ivCloudBannerBg.getController())
                        .setControllerListener(new ControllerListener<ImageInfo>() {
                            @Override
                            public void onSubmit(String id, Object callerContext) {

                            }

                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                                // Without image info the banner keeps its current size.
                                if (imageInfo == null) return;
                                int width = imageInfo.getWidth();
                                int height = imageInfo.getHeight();
                                L.i(TAG, "width=" + width + ",height=" + height);
                                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                DisplayMetrics outMetrics = new DisplayMetrics();
                                wm.getDefaultDisplay().getMetrics(outMetrics);
                                int screenW = outMetrics.widthPixels;
                                int screenH = outMetrics.heightPixels;
                                // Uses the shorter screen side as the width, so the banner is
                                // sized the same in either orientation.
                                if (screenW > screenH) screenW = screenH;
                                ViewGroup.LayoutParams param = binding.rlCloudBanner.getLayoutParams();
                                param.width = screenW;
                                // Keeps the image's aspect ratio; for example, a 750x300 image on
                                // a 1080 px wide screen gives a height of 1080*300/750 = 432.
                                // Multiplying before dividing avoids losing precision to integer
                                // division.
                                param.height = screenW * height / width;
                                binding.rlCloudBanner.setLayoutParams(param);
                                int lineHeight = binding.tvCloudBannerDetail.getLineHeight();
                                // Falls back to 20 so that the division below never divides by
                                // zero.
                                if (lineHeight == 0) {
                                    lineHeight = 20;
                                }
                                int textViewH = binding.tvCloudBannerDetail.getHeight();
                                // Height is 0 before the first layout pass, so the max lines are
                                // only set once the view has been measured; for example, 120 / 40
                                // gives 3 lines.
                                if (textViewH > 0) {
                                    binding.tvCloudBannerDetail.setMaxLines(textViewH / lineHeight);
                                }
                            }

                            @Override
                            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

                            }

                            @Override
                            public void onIntermediateImageFailed(String id, Throwable throwable) {

                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {

                            }

                            @Override
                            public void onRelease(String id) {

                            }
                        })
                        .setUri(cloudBannerBean.getVideoBannerImgUrl())
                        .build();
                binding.ivCloudBannerBg.setController(mController);
            }
        } else {
            binding.rlCloudBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Whether the banner was never closed or was closed at least 24 hours ago
     */
    private boolean isShowCloudBannerExpired() {
        // A missing key returns -1, which means the banner was never closed.
        long closeTime = sharedPreferencesUtil.getLongValue("close_banner_time", -1);
        if (closeTime == -1) {
            return true;
        }
        // A close time at or after the current time, for example after the clock was set back,
        // counts as expired so the banner is not stuck hidden.
        if (System.currentTimeMillis() <= closeTime) {
            return true;
        }
        long time = System.currentTimeMillis() - closeTime;
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int; a banner closed 23 hours ago
        // stays hidden.
        return time >= 24 * 60 * 60 * 1000;
    }

    public void deleteMessageSuccess(final String messageId) {
        HashMap params = DataUtils.hashMapOf(
                "previewType", "0",
                "msgId", messageId
        );
        // Sends the success event with previewType "0" and the message id; the identity hash code
        // of this instance tags which screen sent it.
        CameraEventSender.sendSuccessEvent(mDevId, CameraNotifyModel.ACTION.DELETE_MESSAGE, CameraNotifyModel.SUB_ACTION.NONE, params, System.identityHashCode(this));
    }

    public void deleteMessageFail() {
        showToast(R.string.fail);
    }

    private void initView() {
        tvTitle = findViewById(R.id.album_title);
        tvSubTitle = findViewById(R.id.album_subtitle);
        ivDelete = findViewById(R.id.album_delete);
        ivBack = findViewById(R.id.album_back);
    }


    @Override
    public void finishActivity() {
        final String id = getIntent().getStringExtra("message_media_id");
        Intent intent = new Intent();
        intent.putExtra("id", id);
        // Every finish through this path returns result code MESSAGE_DELETE with the message id,
        // whether or not a delete happened.
        setResult(MESSAGE_DELETE, intent);
        super.finishActivity();
    }

    /**
     * Whether the device is an NVR or DVR
     */
    public boolean isNVRDevice(String devId) {
        DeviceBean deviceBean = ScanHelperUtils.getDeviceBean2(devId);
        // An unknown device counts as neither NVR nor DVR.
        if (null == deviceBean) {
            return false;
        }
        String category = deviceBean.getProductBean().getCategory();
        // The match is exact and case-sensitive against "nvr" and "dvr".
        boolean isNDR = (category.equals("nvr") || category.equals("dvr"));
        return isNDR;
    }

    @NonNull
    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //Horizontal and vertical screen switching
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            //Portrait: show the cloud storage banner if it is enabled and was not closed within the last 24 hours
            if (cloudBannerBean != null && 1 == cloudBannerBean.getVideoCloudStorageBanner() && isShowCloudBannerExpired()) {
                binding.rlCloudBanner.setVisibility(View.VISIBLE);
            }
        } else {
            // Landscape always hides the banner.
            binding.rlCloudBanner.setVisibility(View.GONE);
        }
    }
}
