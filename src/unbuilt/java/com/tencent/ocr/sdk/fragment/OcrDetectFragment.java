/*
 * Camera screen for card OCR. Once the camera field is set, startAutoFocus focuses it, and
 * initYtSdkFramework starts the detection framework with the camera and the global settings after
 * the first successful focus or a focus error. PreviewFrameCallback passes preview frames to the
 * framework, gated by the framePaused, manualCapture and frameRecording flags that the click
 * listeners and framework events flip. A best frame sent by the framework is rotated, cropped to
 * the mask's mark area and uploaded; a gallery photo is instead cropped and uploaded through
 * onActivityResult. Dialogs and preview follow the fragment lifecycle, and the framework is
 * deinitialized in onDestroy.
 */
package com.tencent.ocr.sdk.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.could.component.common.eventreport.utils.ReportUtils;
import com.tencent.ocr.sdk.activity.BaseActivity;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.ISDKKitResultListener;
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.SdkGlobalConfig;
import com.tencent.ocr.sdk.component.CameraMaskView;
import com.tencent.ocr.sdk.entity.OcrSetting;
import com.tencent.ocr.sdk.holder.CameraSurfaceHolder;
import com.tencent.ocr.sdk.net.NetRequest;
import com.tencent.ocr.sdk.utils.ImageUtils2;
import com.tencent.ocr.sdk.utils.LogUtils;
import com.tencent.ocr.sdk.utils.ThreadUtils2;
import com.tencent.youtu.ytframework.framework.YtSDKKitConfigHelper;
import com.tencent.youtu.ytframework.framework.YtSDKKitFramework;

import java.io.IOException;
import java.lang.ref.Reference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrDetectFragment extends BaseOcrFragment {

    /**
     * Fields are public so the listener classes in this package read and change them directly;
     * cameraId and rotateState are copied into the framework context by initYtSdkFramework.
     */
    public int cameraId = 0;
    public Camera camera;
    public SurfaceView surfaceView;
    public CameraSurfaceHolder cameraHolder;
    public CameraMaskView maskView;
    public int previewWidth;
    public int previewHeight;
    public int rotateState;
    /**
     * Drawable resource ids that toggleFlash puts on the flash button for torch on and torch off.
     */
    public int flashOnRes;
    public int flashOffRes;
    /**
     * onAutoDetectTimeout shows the timeout dialog only when this equals 2.
     */
    public int detectState;
    /**
     * Both dialogs are nulled in onDestroyView, so every use checks for null first.
     */
    public Dialog timeoutDialog;
    public Dialog processDialog;

    public NetRequest netRequest;
    public ImageButton flashButton;
    public boolean focusing = false;
    public boolean flashOn = false;
    public String saveDir;
    public Uri tempImageUri;
    /**
     * Base64 of the last image passed to uploadImage, coming from either a best frame or a gallery
     * crop.
     */
    public String imageBase64;
    /**
     * These three flags gate PreviewFrameCallback: frames reach the framework only when not paused
     * and either in automatic mode or recording in manual mode.
     */
    public boolean manualCapture=false;
    public boolean frameRecording=false;
    /**
     * Compared in onViewCreated; the empty default matches none of the listed types and falls to
     * the last branch.
     */
    public String cardType="";
    public boolean framePaused = false;
    /**
     * Volatile because it is read and cleared inside camera focus callbacks; startAutoFocus
     * initializes the framework only while this is still true.
     */
    public volatile boolean initPending=true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //start load open cv library
        System.loadLibrary("opencv_world");
        // The holder receives this fragment and is attached to the surface in onStart.
        cameraHolder = new CameraSurfaceHolder(OcrDetectFragment.this);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = "";
        // The title chosen here is applied only if non-empty, and a custom title bar text below
        // replaces it.
        if(this.cardType.equals("id_card")) {
            title = "";
        } else if(this.cardType.equals("bank_card")) {
            title = "";
        } else if(this.cardType.equals("ML_id_card")) {
            title = "";
        } else {
            title = "";
        }

        //set the content
        final BaseActivity activity = (BaseActivity) getActivity();
        if(null!=activity.titleText && !TextUtils.isEmpty(title)) {
            activity.titleText.setText(title);
        }

        //hide or show bar
        ActionBar actionBar = activity.getActionBar();

        // Without a custom UI config, the action bar and title bar keep their current state.
        CustomConfigUi config = SdkGlobalConfig.Holder.INSTANCE.customConfigUi;
        if (null != config) {
            if (!config.isShowTitleBar()) {
                actionBar.hide();
            } else {
                actionBar.show();
            }

            String txt = config.getTitleBarText();
            if(null!=activity.titleText && !TextUtils.isEmpty(txt)) {
                activity.titleText.setText(txt);
            }

            View titleBarView = activity.titleBarView;
            if(null != titleBarView) {
                titleBarView.setBackgroundColor(config.getTitleColor());
            }
        }

    }

    /**
     * Must run after camera, cameraId and rotateState are set, since their values are copied into
     * the platform context here.
     */
    public final void initYtSdkFramework() {
        LogUtils.Holder.INSTANCE.info("OcrDetectFragment", "initYtSDKKitFramework");
        YtSDKKitFramework.YtSDKPlatformContex playformContex = new YtSDKKitFramework.YtSDKPlatformContex();
        playformContex.currentCamera = camera;
        playformContex.currentCameraId = cameraId;
        playformContex.currentRotateState = rotateState;
        playformContex.reflectLayout = null;
        playformContex.currentAppContex = getActivity().getApplicationContext();

        YtSDKKitFramework.YtSDKKitFrameworkWorkMode mode;
        SdkGlobalConfig config = SdkGlobalConfig.Holder.INSTANCE;
        // valueOf needs the configured value to match an enum constant name exactly; otherwise it
        // throws IllegalArgumentException.
        mode = YtSDKKitFramework.YtSDKKitFrameworkWorkMode.valueOf(config.workModel.getValue());
        OcrSetting ytSdkConfig = config.settingsHolder.setting;

        JSONObject ytSdkConfigJson = null;
        // Settings are turned into JSON by Gson and reparsed as a JSONObject; if parsing fails,
        // the error is logged and null is passed to init.
        Gson gson = new Gson();
        String gsonData = gson.toJson(ytSdkConfig);
        try {
            ytSdkConfigJson = new JSONObject(gsonData);
        } catch (JSONException e) {
            LogUtils.Holder.INSTANCE.error("OcrDetectFragment", "create YouTuSdkConfig error!");
        }
        YtSDKKitFramework.getInstance().init(playformContex, ytSdkConfigJson, mode, YtSDKKitConfigHelper.getPipleStateNames(mode), new YtSDKKitFramework.IYtSDKKitFrameworkEventListener() {
            @Override
            public void onFrameworkEvent(final HashMap<String, Object> infor) {
                // Posting to the main looper runs the event handling on the UI thread, whatever
                // thread delivered the event.
                new Handler(Looper.getMainLooper()).post(new ActivityClickListener(OcrDetectFragment.this,infor));
            }
            @Override
            public void onAutoDetectTimeout() {
                // Pausing stops PreviewFrameCallback from feeding frames until the reset or
                // manual-switch listener clears the flag.
                framePaused = true;
                if(detectState==2) {
                    if(null != getActivity() && null!=timeoutDialog) {
                        timeoutDialog.show();
                    }
                }
            }

            @Override
            public void onSendBestFrameEvent(String base64) {
                if(null != processDialog) {
                    processDialog.show();
                }
                Bitmap image = ImageUtils2.decodeBase64(base64);
                Matrix matrix = new Matrix();
                // A 90-degree rotation swaps width and height, so a 1920x1080 frame becomes
                // 1080x1920 before cropping.
                matrix.postRotate(90);
                int w =image.getWidth();
                int h = image.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(image, 0, 0, w, h, matrix, true);

                //crop
                Rect rect = maskView.getCenterMarkRect();
                Point screenSize = ReportUtils.getScreenSize(getActivity());
                // Scales the mark rectangle's screen rows to bitmap rows; e.g. a bitmap height of
                // 1920 on a 2400 px screen gives 0.8, so a mark from 600 to 1100 starts at row 480
                // with height 400 plus 80, i.e. 480.
                float ratio = (float) bitmap.getHeight() / (float) screenSize.y;

                // extra rows kept below the mark area
                int baseUint = 80;
                // The crop keeps the full width; createBitmap throws IllegalArgumentException if y
                // plus height exceeds the bitmap height, so the mark plus 80 rows must fit inside
                // the image.
                bitmap = Bitmap.createBitmap(bitmap, 0, (int) (rect.top * ratio), (int) bitmap.getWidth(), (int) ((rect.bottom - rect.top) * ratio) + baseUint);
                try {
                    imageBase64 = ImageUtils2.encodeBitmap(bitmap);
                    // The encoded crop is kept in imageBase64 before being uploaded through
                    // netRequest.
                    ReportUtils.uploadImage(imageBase64, netRequest);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart() {
        // This runs only when no camera is held yet: the holder is given the surface and receives
        // its lifecycle callbacks, and keepScreenOn stops the display from sleeping while the
        // surface is shown.
        if (camera == null && cameraHolder != null) {
            //set surfaceview
            SurfaceHolder holder = surfaceView.getHolder();
            holder.setKeepScreenOn(true);
            cameraHolder.surfaceHolder = holder;
            holder.addCallback(cameraHolder);
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preview restarts on resume and stops on pause only if a camera is held.
        if (camera != null) {
            camera.startPreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a visible timeout dialog is dismissed when the fragment stops; the reference is
        // kept for later reuse.
        if(null != timeoutDialog && timeoutDialog.isShowing()) {
            if(null != timeoutDialog) {
                timeoutDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(null != timeoutDialog) {
            timeoutDialog.dismiss();
        }
        // Nulling both dialogs makes the later callbacks, which check for null, skip showing them
        // after the view is gone.
        timeoutDialog = null;
        if(null != processDialog) {
            processDialog.dismiss();
        }
        processDialog = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // deInit runs here whether or not the focus path ever reached init.
        YtSDKKitFramework.getInstance().deInit();
    }

    /**
     * Each static setter assigns the flag and returns the value written, letting listener classes
     * change state in one call.
     */
    public static boolean setFocusing(OcrDetectFragment fragment, boolean focusing) {
        fragment.focusing = focusing;
        return focusing;
    }

    public static boolean setFramePaused(OcrDetectFragment fragment, boolean framePaused) {
        fragment.framePaused = framePaused;
        return framePaused;
    }

    public static boolean setManualCapture(OcrDetectFragment fragment, boolean manualCapture) {
        fragment.manualCapture = manualCapture;
        return manualCapture;
    }

    public static boolean setFrameRecording(OcrDetectFragment fragment, boolean frameRecording) {
        fragment.frameRecording = frameRecording;
        return frameRecording;
    }

    public static boolean setFlashOn(OcrDetectFragment fragment, boolean flashOn) {
        fragment.flashOn = flashOn;
        return flashOn;
    }

    public static boolean setInitPending(OcrDetectFragment fragment, boolean initPending) {
        fragment.initPending = initPending;
        return initPending;
    }

    public static void dismissDialog(OcrDetectFragment fragment, Dialog dialog) {
        if(null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    public static void finishActivity(OcrDetectFragment fragment) {
        if (null != fragment.getActivity()) {
            fragment.getActivity().finish();
        }
    }

    /**
     * Returns without touching the button when no camera is held; otherwise torch mode keeps the
     * flash lit continuously, and the button drawable follows the mode.
     */
    public static void toggleFlash(OcrDetectFragment fragment, ImageButton button,boolean open) {
        Camera camera = fragment.camera;
        if(null == camera) {
            return;
        }

        Camera.Parameters param = camera.getParameters();
        if (!open) {
            param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            fragment.camera.setParameters(param);
            button.setBackgroundResource(fragment.flashOffRes);
        } else {
            param.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            fragment.camera.setParameters(param);
            button.setBackgroundResource(fragment.flashOnRes);
        }
    }

    public static void focusOnCenter(OcrDetectFragment fragment) {
        // focus on the center of the preview
        fragment.focusing = true;

        Camera.Parameters params = fragment.camera.getParameters();
        // Centre focus is requested only when continuous video focus is unavailable, the mode
        // startAutoFocus uses otherwise.
        if (!params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

            Camera.Size focusPreviewSize = params.getPreviewSize();
            ArrayList<Camera.Area> focusAreas = new ArrayList<>();
            int areaSize = 1;
            // A 1x1 rectangle at the preview centre, e.g. a 1280x720 preview gives (640, 360, 641,
            // 361); weight 1000 is the highest allowed area weight.
            Rect targetRect = new Rect(focusPreviewSize.width / 2, focusPreviewSize.height / 2, focusPreviewSize.width / 2 + areaSize, focusPreviewSize.height / 2 + areaSize);
            Camera.Area focusCenter = new Camera.Area(targetRect, 1000);
            focusAreas.add(focusCenter);
            params.setFocusAreas(focusAreas);
            fragment.camera.setParameters(params);
            fragment.camera.autoFocus(new AutoFocusCallback(fragment));
        }
    }

    /**
     * Schedules GetDataRunnable once, after 2000 ms, on a new Timer that is also handed to the
     * task, then tries continuous video focus.
     */
    public final void startAutoFocus(Camera.Parameters params) {
        Timer timer = new Timer();
        timer.schedule(new GetDataRunnable(this, timer), 2000L);
        try {
            // Without continuous video support, no focus request or init happens here.
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.setParameters(params);
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera focusedCamera) {
                        focusing = false;
                        // the framework is initialized once, after the first successful focus
                        if (success && initPending) {
                            initPending = false;
                            initYtSdkFramework();
                        }
                        LogUtils.Holder.INSTANCE.info("OcrDetectFragment", "after auto focus: " + success);
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.Holder.INSTANCE.error("OcrDetectFragment", "This phone not support AutoFocus");
            if (initPending) {
                initPending = false;
                initYtSdkFramework();
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Result code 0 is Activity.RESULT_CANCELED, so a cancelled pick or crop skips all
        // handling.
        if(resultCode == 0) {
            // canceled
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Request code 2 is the photo pick; the image goes to the system crop activity, whose
        // result returns with request code 3.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if(null == data) {
                LogUtils.Holder.INSTANCE.error("", "user cancel select photo!");
                showToast( "");
            } else {
                Uri uri = data.getData();
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("outputX", 400);
                intent.putExtra("outputY", 400);
                // The crop writes to a file under saveDir named by the current time in
                // milliseconds, and tempImageUri remembers it for the request-3 result.
                tempImageUri = Uri.parse("file:///" + saveDir + "/" + System.currentTimeMillis() + ".jpg");
                intent.putExtra("output", tempImageUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true);
                startActivityForResult(intent, 3);
            }

        }

        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (tempImageUri != null) {
                try {
                    if (null != processDialog) {
                        processDialog.show();
                    }
                    Bitmap image = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(tempImageUri));
                    String imageBase64 = ImageUtils2.encodeBitmap(image);
                    long imageSize = imageBase64.getBytes(StandardCharsets.UTF_8).length;
                    // Integer division gives whole MB, so base64 under 3,145,728 bytes passes:
                    // 3,000,000 bytes gives 2 and is uploaded, while 3,200,000 gives 3 and is only
                    // logged.
                    int imageSizeMB = (int) (imageSize / 1024 / 1024);
                    if (imageSizeMB < 3) {
                        this.imageBase64 = imageBase64;
                        ReportUtils.uploadImage(imageBase64, netRequest);
                    }else {
                        LogUtils.Holder.INSTANCE.error("OcrDetectFragment", "" + imageSize);
                        if (null != processDialog) {
                            processDialog.dismiss();
                        }
                    }
                } catch(Exception e) {
                    if(null != processDialog) {
                        processDialog.dismiss();
                    }
                    showToast(e.getLocalizedMessage());
                    LogUtils.Holder.INSTANCE.error("OcrDetectFragment", e.getLocalizedMessage());
                } finally {
                    // FunctionObserver runs on the worker pool after every attempt, whether the
                    // upload was sent, skipped for size or failed.
                    ThreadUtils2.Holder.INSTANCE.execute(new FunctionObserver(OcrDetectFragment.this));
                }
            } else{
                LogUtils.Holder.INSTANCE.error("OcrDetectFragment", "uriTempFile null");
            }
        }
        // Reached for every non-cancelled result, after any request-2 or request-3 handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses the context held by the global config reference, falling back to the activity when the
     * reference or its target is null.
     */
    public final void showToast(String message) {
        SdkGlobalConfig instance = SdkGlobalConfig.Holder.INSTANCE;
        Reference contextRef = instance.contextRef;
        Context context = null;
        if(null != contextRef && null!= contextRef.get()) {
            context = (Context) instance.contextRef.get();
        }

        Toast.makeText(null == context ? getActivity(): context,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Reports the failure to each registered global listener, kit and entity, then clears the
     * listeners in the global config.
     */
    public static void notifyProcessFailed(OcrDetectFragment fragment, String code,String message,String desc) {
        SdkGlobalConfig instance = SdkGlobalConfig.Holder.INSTANCE;
        ISDKKitResultListener kitResultListener = instance.kitResultListener;
        if(null != kitResultListener) {
            kitResultListener.onProcessFailed(code,message,desc);
        }
        ISdkOcrEntityResultListener entityListener = instance.entityListener;
        if(null != entityListener) {
            entityListener.onProcessFailed(code,message,desc);
        }
        //clear
        instance.clearListeners();
        instance.clearListeners();
    }

}
