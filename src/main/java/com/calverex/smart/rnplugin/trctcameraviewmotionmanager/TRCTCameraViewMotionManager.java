/*
 * Bridges camera actions from JavaScript to native code. capturePhoto queues work on the UI
 * manager to find an RNCameraView by its React tag and take a photo. getPermissions and
 * requestPermissions report the CAMERA permission as a map whose status is "granted" or "denied".
 * requestPermissions stores its callback in mRequestCallback, and the activity later answers
 * through onRequestPermissionsResult, which matches request code 1002 and invokes that stored
 * callback.
 */
package com.calverex.smart.rnplugin.trctcameraviewmotionmanager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;
import com.calverex.smart.rnplugin.trctcameraviewmanager.camera.RNCameraView;

/**
 * summary 摄像头Module
 */
public class TRCTCameraViewMotionManager extends ReactContextBaseJavaModule implements ITRCTCameraViewMotionManagerSpec, PermissionListener {
    /**
     * Callback of the latest requestPermissions call. A second call before the result arrives
     * replaces it, so only the newer caller gets an answer.
     */
    private Callback mRequestCallback;


    public TRCTCameraViewMotionManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // Name under which JavaScript looks up this module; it differs from the class name.
        return "TYRCTCameraViewMotionManager";
    }

    @ReactMethod
    @Override
    public void capturePhoto(final int reactTag, final Callback completion) {
        // A UIBlock runs on the UI thread after pending view operations are applied, so the view
        // for reactTag can be resolved there. Any exception while resolving or casting the view,
        // or while taking the photo, is reported as E_TAKE_PICTURE_FAILED with the exception
        // message.
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nvhm) {
                try {
                    RNCameraView cameraView= (RNCameraView) nvhm.resolveView(reactTag);
                    if (cameraView.isCameraOpen() ) {
                        cameraView.takePhoto(completion);
                    } else {
                        completion.invoke("E_CAMERA_UNAVAILABLE", "Camera is not running");
                    }
                } catch (Exception e) {
                    completion.invoke("E_TAKE_PICTURE_FAILED", e.getMessage());
                }
            }
        });

    }


    @ReactMethod
    @Override
    public void getPermissions(Callback completion) {
        // Prefers the current activity and falls back to the application context. The callback is
        // invoked only when a context is found.
        Context context = getCurrentActivity() != null ? getCurrentActivity() : getReactApplicationContext();
        if (context != null) {
            int cameraPermissionStatu = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            WritableMap permissionsRequestResult = Arguments.createMap();
            if (cameraPermissionStatu == PackageManager.PERMISSION_GRANTED) {
                permissionsRequestResult.putString("status", "granted");
            } else {
                permissionsRequestResult.putString("status", "denied");
            }

            completion.invoke(permissionsRequestResult);
        }

    }

    @ReactMethod
    @Override
    public void requestPermissions(Callback completion) {
        mRequestCallback = completion;
        // Only an activity implementing PermissionAwareActivity can route the result back to this
        // listener. Otherwise no request is made and the stored callback is not invoked.
        if(getCurrentActivity() instanceof PermissionAwareActivity) {
            String[] PERMISSIONS = {Manifest.permission.CAMERA};
            PermissionAwareActivity activity = (PermissionAwareActivity) getCurrentActivity();
            activity.requestPermissions(PERMISSIONS, 1002, this);
        }

    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored. An empty permissions or results array, as
        // for an interrupted request, counts as denied. Otherwise only the first result matters,
        // because only CAMERA was requested.
        if(requestCode == 1002) {
            WritableMap permissionsRequestResult = Arguments.createMap();
            if (permissions.length > 0 && grantResults.length > 0) {
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    permissionsRequestResult.putString("status", "granted");
                }else{
                    permissionsRequestResult.putString("status", "denied");
                }
            } else {
                permissionsRequestResult.putString("status", "denied");
            }
            mRequestCallback.invoke(permissionsRequestResult);
        }
        return false;
    }
}
