/*
 * Connects file-input requests from the hosted web page to the device camera. After the activity
 * is created, a chrome client is installed on the web view. It stores the page's pending callback
 * and accept type, then requestPermission either starts capture at once or first asks for camera
 * and microphone access, and the permission result resumes the same path. The camera app's result
 * reaches onActivityResult, which passes the captured file's Uri to the pending callback and
 * clears it. Cancel, denial, a back press or an accept type naming neither image nor video sends
 * null instead, and web permission requests are granted only when scheme and authority match the
 * page's own.
 */
package com.calverex.smart.sim.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.jsbridge.base.webview.WebViewFragment;
import com.calverex.smart.sim.util.CameraPhotoUtils;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.io.File;

public class CertificationWebFragment extends WebViewFragment {
    public static final String TAG = "CertificationWebFragment";
    /**
     * Pending callback from the single-file openFileChooser forms; it is set by the chrome client
     * and cleared once answered.
     */
    private ValueCallback<Uri> mFileCallback;
    /**
     * Pending callback from onShowFileChooser; it is answered with a one-element Uri array or with
     * null, then cleared.
     */
    private ValueCallback<Uri[]> mFileListCallback;
    private String resourceType = "";

    private void openCamera(String type) {
        L.d(TAG, "openCamera, resource type: " + type);
        if (type.contains("image")) {
            CameraPhotoUtils.openCamera(this, false);
        } else if (type.contains("video")) {
            CameraPhotoUtils.openCamera(this, true);
        } else {
            resetJsCallback();
        }
    }

    private void requestPermission() {
        // -1 is PackageManager.PERMISSION_DENIED, so capture starts directly only when both camera
        // and microphone are already granted; otherwise the request with code 17 continues in
        // onRequestPermissionsResult.
        if (requireActivity().checkSelfPermission("android.permission.CAMERA") != -1 && requireActivity().checkSelfPermission("android.permission.RECORD_AUDIO") != -1) {
            takePhoto();
        } else {
            requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 17);
        }
    }

    private void resetJsCallback() {
        // Null is sent to each pending callback and the reference is dropped, which tells the page
        // nothing was chosen and lets a later chooser start fresh.
        ValueCallback<Uri[]> valueCallback = this.mFileListCallback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
            this.mFileListCallback = null;
        }
        ValueCallback<Uri> valueCallback2 = this.mFileCallback;
        if (valueCallback2 != null) {
            valueCallback2.onReceiveValue(null);
            this.mFileCallback = null;
        }
    }

    private void takePhoto() {
        // An empty type, e.g. when the page listed no accept types, falls back to photo capture.
        if (TextUtils.isEmpty(this.resourceType)) {
            openCamera("image/*");
        } else {
            openCamera(this.resourceType);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The chrome client is set on the web view held by the base fragment's builder, so it is
        // installed after super.onActivityCreated.
        initializeWebView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.d(TAG, "onActivityResult, request code: " + requestCode + ", data: " + data);
        // -1 is Activity.RESULT_OK.
        if (resultCode == -1) {
            // 34 and 35 are CameraPhotoUtils.PHOTO_REQUEST and VIDEO_REQUEST; OK results for other
            // request codes are ignored.
            if (requestCode == 34 || requestCode == 35) {
                if (this.mFileCallback == null && this.mFileListCallback == null) {
                    return;
                }
                // The path is rebuilt from resourceType, so the type used when the camera opened
                // decides whether img.jpeg or temp.mp4 is read.
                String path = CameraPhotoUtils.getPicFilename(requireContext(), isVideoType());
                // When the result Intent carries no Uri, the temp file the camera was told to
                // write is used as a file Uri.
                Uri uri = data == null || data.getData() == null ? Uri.fromFile(new File(path)) : data.getData();
                g_2.v("camera file path: ", path, TAG);
                // Only one callback gets the Uri; the array-based one is tried first.
                ValueCallback<Uri[]> valueCallback = this.mFileListCallback;
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
                    this.mFileListCallback = null;
                    return;
                } else {
                    ValueCallback<Uri> valueCallback2 = this.mFileCallback;
                    if (valueCallback2 != null) {
                        valueCallback2.onReceiveValue(uri);
                        this.mFileCallback = null;
                        return;
                    }
                    return;
                }
            }
            return;
        }
        // 0 is Activity.RESULT_CANCELED; both pending callbacks receive null.
        if (resultCode == 0) {
            ValueCallback<Uri> valueCallback3 = this.mFileCallback;
            if (valueCallback3 != null) {
                valueCallback3.onReceiveValue(null);
                this.mFileCallback = null;
            }
            ValueCallback<Uri[]> valueCallback4 = this.mFileListCallback;
            if (valueCallback4 != null) {
                valueCallback4.onReceiveValue(null);
                this.mFileListCallback = null;
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Pending callbacks are answered before leaving, so the page is not left waiting on a
        // chooser that will not return.
        resetJsCallback();
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (this.mFileCallback != null) {
            this.mFileCallback = null;
        }
        if (this.mFileListCallback != null) {
            this.mFileListCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PERMISSION_GRANTED; grantResults[0] belongs to CAMERA, the first permission
        // requested.
        if (requestCode == 17 && grantResults.length > 0 && grantResults[0] == 0) {
            takePhoto();
        } else if (requestCode == 17) {
            resetJsCallback();
        }
    }

    private void initializeWebView() {
        mBuilder.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            @SuppressLint({})
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored before asking for permission, because the permission and camera results
                // arrive later through other callbacks.
                CertificationWebFragment.this.mFileListCallback = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                // Only the first accept type is used; with none, resourceType keeps its earlier
                // value, initially "".
                if (acceptTypes.length > 0) {
                    String type = acceptTypes[0];
                    AfterMarketUtils.logInfo("receive resource type from web:", type, CertificationWebFragment.TAG);
                    CertificationWebFragment.this.resourceType = type;
                }
                CertificationWebFragment.this.requestPermission();
                // Returning true tells WebView that the result will come through filePathCallback.
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                CertificationWebFragment.this.mFileCallback = uploadMsg;
                CertificationWebFragment.this.resourceType = acceptType;
                CertificationWebFragment.this.requestPermission();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                CertificationWebFragment.this.mFileCallback = uploadMsg;
                CertificationWebFragment.this.resourceType = acceptType;
                CertificationWebFragment.this.requestPermission();
            }

            // This form carries no accept type, so it only stores the callback.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                CertificationWebFragment.this.mFileCallback = uploadMsg;
            }

            @Override
            @TargetApi(21)
            public void onPermissionRequest(PermissionRequest request) {
                // Only the page that this screen opened may use the camera and microphone.
                Uri page = Uri.parse(String.valueOf(requireArguments().getString(EXTRA_URI)));
                // The authority includes any port, so the same host on a different port is denied;
                // a missing argument becomes the text "null", which parses without a scheme.
                if (TextUtils.equals(request.getOrigin().getScheme(), page.getScheme())
                        && TextUtils.equals(request.getOrigin().getAuthority(), page.getAuthority())) {
                    // Grants exactly the resources the page asked for.
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });
    }

    private boolean isVideoType() {
        // Uses the same substring rule as openCamera, so temp.mp4 is read only when video capture
        // was chosen.
        return this.resourceType.contains("video");
    }
}
