/*
 * Exposes a ThingCameraView to React Native and wires it to a cloud camera for the device named by
 * the host activity's devId extra. createViewInstance builds the view, forwards taps as
 * didTapVideoView events, starts initCamera and subscribes the manager to host lifecycle events,
 * which it passes on to the view as onResume and onPause. initCamera creates the cloud camera at
 * once. It then creates the video view and links it to the camera on the UI thread, after a hop
 * through the native modules queue. The videoView and mThingSmartCameraCloud fields hold only the
 * latest view and camera.
 */
package com.calverex.smart.rnplugin.trctthingcameraplayer;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.ipc.camera.rnpanel.RNThingCameraManager;
import com.calverex.smart.panel.reactnative.utils.TRCTCommonUtil;

public class TRCTThingCameraPlayer extends SimpleViewManager<ThingCameraView> implements ITRCTThingCameraPlayerSpec<ThingCameraView>, LifecycleEventListener {
    /**
     * Overwritten by each createViewInstance, so lifecycle forwarding reaches only the most
     * recently created view.
     */
    private ThingCameraView videoView;
    private IThingCloudCamera mThingSmartCameraCloud;

    public static final String EXTRA_DEVID = "devId";

    public TRCTThingCameraPlayer() {
    }

    @Override
    public String getName() {
        return "TYRCTTuyaCameraPlayer";
    }

    private void initCamera(final ThemedReactContext reactContext, final ThingCameraView view) {
        final Activity activity = reactContext.getCurrentActivity();
        // Without an activity there is no intent to read the device id from, so no camera is
        // created.
        if (activity == null) {
            return;
        }
        String devId = activity.getIntent().getStringExtra(EXTRA_DEVID);
        // A null extra skips setup entirely; an empty string passes this check but is filtered
        // again on the UI thread.
        if (devId != null) {
            mThingSmartCameraCloud = RNThingCameraManager.getInstance().createCloudCamera();
            // Queued first on the native modules thread and then on the UI thread, so view
            // creation runs after work already queued on the modules thread, on the thread that
            // may touch views.
            reactContext.runOnNativeModulesQueueThread(new Runnable() {
                @Override
                public void run() {
                    reactContext.runOnUiQueueThread(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                // The device id is read again from the intent when this runs, not
                                // taken from the value checked above.
                                String devId = activity.getIntent().getStringExtra(EXTRA_DEVID);
                                if (!TextUtils.isEmpty(devId)) {
                                    view.createVideoView(devId);
                                }
                                Object videoView = view.createdView();
                                // The cloud camera is attached only when the created view
                                // implements IRegistorIOTCListener; otherwise the view stays
                                // unlinked.
                                if (videoView instanceof IRegistorIOTCListener) {
                                    mThingSmartCameraCloud.generateCloudCameraView((IRegistorIOTCListener) videoView);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onHostResume() {
        if (videoView != null) {
            videoView.onResume();
        }
    }

    @Override
    public void onHostPause() {
        if (videoView != null) {
            videoView.onPause();
        }
    }

    @Override
    public void onHostDestroy() {

    }

    @Override
    public ThingCameraView createViewInstance(final ThemedReactContext reactContext) {
        videoView = new ThingCameraView(reactContext);
        videoView.setViewCallback(new AbsVideoViewCallback() {
            @Override
            public void videoViewClick() {
                // Keeps the base callback's tap handling before notifying JavaScript with no
                // payload.
                super.videoViewClick();
                TRCTCommonUtil.sendEvent(reactContext, "didTapVideoView", null);
            }
        });
        initCamera(reactContext, videoView);
        // Each created view adds this manager as a lifecycle listener again.
        reactContext.addLifecycleEventListener(this);
        return videoView;
    }
}
