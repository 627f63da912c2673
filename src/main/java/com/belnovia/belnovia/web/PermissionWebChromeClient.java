/*
 * Answers a WebView's camera, microphone and geolocation prompts. It checks the matching Android
 * runtime permissions through PermissionUtil on the host activity and requests them when needed,
 * then grants or denies the web request. Camera and microphone requests that must wait are parked
 * in pendingPermissionRequests under a generated key until the permission listener answers. Title
 * and progress callbacks go to super, then to an optional listener field, then to an optional
 * delegate. File chooser requests go to fileChooserCallback when it is set.
 */
package com.belnovia.belnovia.web;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.syverio.jsbridge.BridgeWebChromeClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Support to get the location permission and get own permissions to be separated from the business
 */
public class PermissionWebChromeClient extends BridgeWebChromeClient {

    public FragmentActivity activity;
    /**
     * Null after construction. When assigned, it receives only the title and progress callbacks,
     * after the matching listener.
     */
    public BridgeWebChromeClient chromeClientDelegate;


    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (this.titleListener != null) {
            this.titleListener.onReceivedTitle(view, title);
        }
        if (chromeClientDelegate != null) {
            chromeClientDelegate.onReceivedTitle(view, title);
        }
    }

    public PermissionWebChromeClient(FragmentActivity activity) {
        this.activity = activity;
        this.chromeClientDelegate = null;
    }

    public BridgeWebChromeClient.OnProgressChangedListener progressListener;

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (this.progressListener != null) {
            progressListener.onProgressChanged(view, newProgress);
        }
        if (chromeClientDelegate != null) {
            chromeClientDelegate.onProgressChanged(view, newProgress);
        }
    }

    public BridgeWebChromeClient.onReceivedTitleListener titleListener;

    /**
     * Holds each camera or microphone PermissionRequest that is awaiting a runtime-permission
     * answer, keyed by "camera_" plus the current millisecond time. An entry is removed when it is
     * granted or denied, so each parked request is answered at most once from here.
     */
    public HashMap pendingPermissionRequests = new HashMap();

    public BridgeWebChromeClient.OpenFileChooserCallBack fileChooserCallback;

    /**
     * Camera or microphone
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void onPermissionRequest(PermissionRequest request) {

        Arrays.toString(request.getResources());
        boolean needGetPermission = false;
        String[] resources = request.getResources();
        List<String> neededPermissions = new ArrayList<>();
        // Each VIDEO_CAPTURE resource adds CAMERA and each AUDIO_CAPTURE resource adds
        // RECORD_AUDIO. A request for both yields two permissions, and other resource types add
        // nothing.
        for (String resource : resources) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                needGetPermission = true;
                neededPermissions.add(Manifest.permission.CAMERA);
            }
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                needGetPermission = true;
                neededPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
        }
        if (needGetPermission) {
            String[] permissions = neededPermissions.toArray(new String[0]);
            if (PermissionUtil.checkPermissions(activity, permissions)) {
                // Grants the full original resource list, not only the two mapped kinds.
                request.grant(request.getResources());
            } else {
                String key = "camera_" + System.currentTimeMillis();
                pendingPermissionRequests.put(key, request);

                PermissionUtil.requestEachPermissions(activity, new PermissionUtil.IPermissionListener() {
                    // Calls to onGranted are counted, and the request is granted only after as
                    // many calls as there are permissions, for example two for camera plus
                    // microphone. After onDenied removes the entry, a later onGranted gets null
                    // from remove and does nothing.
                    public int counter = 0;

                    @Override
                    public void onGranted() {
                        counter++;
                        if (counter < permissions.length) {
                            return;
                        }
                        PermissionRequest pendingRequest = (PermissionRequest) pendingPermissionRequests.remove(key);
                        if (pendingRequest != null) {
                            pendingRequest.grant(pendingRequest.getResources());
                        }
                    }

                    @Override
                    public void onDenied() {
                        PermissionRequest pendingRequest = (PermissionRequest) pendingPermissionRequests.remove(key);
                        if (pendingRequest != null) {
                            pendingRequest.deny();
                        }
                    }
                }, permissions);
            }

        } else {
            // Reached when no camera or microphone resource was asked for. Everything requested is
            // granted without any runtime check.
            request.grant(request.getResources());
        }
    }

    /**
     * Location permissions
     */
    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Both fine and coarse location must already be held, or be granted, before the origin is
        // allowed.
        final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (PermissionUtil.checkPermissions(activity, permissions)) {
            // Allows the origin and asks the WebView to retain the decision; the third argument is
            // retain.
            callback.invoke(origin, true, true);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            PermissionUtil.requestEachPermissions(activity, new PermissionUtil.IPermissionListener() {
                // 多个permission，需要确保每个permission都请求成功，采用计数的方式
                public int counter = 0;

                @Override
                public final void onGranted() {
                    counter++;
                    // The counter reaches 2 only when both location permissions are granted. A
                    // denial calls onDenied instead, which answers with allow and retain both
                    // false.
                    if (counter == permissions.length) {
                        callback.invoke(origin, true, true);
                        PermissionWebChromeClient.super.onGeolocationPermissionsShowPrompt(origin, callback);
                    }
                }

                @Override
                public final void onDenied() {
                    callback.invoke(origin, false, false);
                }
            }, permissions);
        }

    }

    /**
     * Show file chooser, Android 5.0 and above
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams
            fileChooserParams) {
        // Returns true in both branches, which tells the WebView that the file request is being
        // handled and that filePathCallback will be answered.
        if (this.fileChooserCallback != null) {
            fileChooserCallback.onShowFileChooser(filePathCallback, fileChooserParams);
            return true;
        }
        super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        return true;
    }
}
