/*
 * Backs a React Native camera preview view. It creates a single- or multi-sensor camera view for
 * the device id found in the current activity's intent, binds its rendering views to the camera
 * through RNCameraLinker, and sends zoom and state changes back to JavaScript as events. Attached
 * views are kept on a stack, and the top view receives host resume and pause, orientation changes
 * and zoom reports. initCameraView creates a DP helper that drives PTZ gestures and the
 * locate-coordinate publish, and onHostDestroy destroys every helper created. setDevId records a
 * view's device id by identity hash, which onHostResume and setAction later read to rebind that
 * view.
 */
package com.calverex.smart.ipc.camera.rnpanel.cameraplayer;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.UiThread;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoSplitInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderDirectionCallback;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.middleware.widget.ThingMultiCameraView;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraPlayer;
import com.calverex.smart.ipc.camera.rnpanel.multicamera.RNCameraLinker;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.panel.base.event.PanelOrientationEventModel;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IResultCallback;

import app.text.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class TRCTCameraPlayer implements ICameraPlayer<ThingCameraView> {
    public static final String EXTRA_DEVID = "devId";
    private static final String TAG = "TRCTCameraPlayer";
    /**
     * Helper from the latest initCameraView that found the device. The PTZ callbacks and
     * publishLocateCoor read this field when they run, so after a later initCameraView they use
     * the newer helper.
     */
    private IThingIPCDpHelper dpHelper;
    /**
     * Every helper ever assigned to dpHelper is kept here, so onHostDestroy can release all of
     * them and not only the latest.
     */
    private final List<IThingIPCDpHelper> createdDpHelpers = new ArrayList<>();

    /**
     * Views are pushed on attach and removed on detach, so the top is the most recently attached
     * view that is still attached.
     */
    private final Stack<ThingCameraView> cameraViews = new Stack<>();
    /**
     * Turns render zoom callbacks into a zoomFree device event. The event is sent only while some
     * view is attached and a React context exists.
     */
    private final OnRenderZoomListener onRenderZoomListener = new OnRenderZoomListener() {
        @Override
        public void onZoomFree(float zoomScale, float currentVideoScale) {
            if (getTopCameraView() != null && mReactContext != null) {
                // The sentinel scales map to zoomStatus this way: -1 gives 0, -2 gives 1, and any
                // other value, for example 1.5, gives 2. scaleStatus still carries the raw
                // zoomScale.
                int zoomStatus = 2;
                if (zoomScale == -1) {
                    zoomStatus = 0;
                }else if (zoomScale == -2){
                    zoomStatus = 1;
                }
                WritableMap map = Arguments.createMap();
                map.putInt("zoomStatus", zoomStatus);
                //缩放比例
                map.putDouble("scaleStatus", zoomScale);
                //当前屏幕的缩放比例
                map.putDouble("currentVideoScale", currentVideoScale);
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.
                        RCTDeviceEventEmitter.class).emit("zoomFree", map);
            }
        }
    };

    /**
     * Keys are System.identityHashCode of a view, so lookups go by object identity rather than
     * equals. setDevId fills the map and getDevIdOfView reads it.
     */
    private final Map<Integer, String> code2DevIdMap = new HashMap<>();

    private final ReactContext mReactContext;

    /**
     * Registers itself for host resume, pause and destroy callbacks. With a null context no
     * lifecycle callbacks arrive and the React emitters are unavailable.
     */
    public TRCTCameraPlayer(ReactContext context){
        mReactContext = context;
        if (context != null) {
            context.addLifecycleEventListener(this);
        }
    }

    @Override
    public void setSetAvailableRockerDirections(ThingCameraView view, ReadableMap map) {
        if (view != null && map != null) {
            // ReadableMap.getBoolean throws when a key is missing or has the wrong type, so a bad
            // field skips the remaining settings. If only a later key fails, rockerEnabled has
            // already been applied.
            try {
                boolean rockerEnabled = map.getBoolean("rockerEnabled");
                view.setRockerEnabled(rockerEnabled);

                // Direction flags are read only when the rocker is enabled. Disabling it leaves
                // the directions set earlier untouched on the view.
                if (rockerEnabled) {
                    boolean showArrow = map.getBoolean("showIndicator");
                    view.setRockerArrowIndicatorVisibility(showArrow);
                    boolean left = map.getBoolean("left");
                    boolean right = map.getBoolean("right");
                    boolean up = map.getBoolean("up");
                    boolean down = map.getBoolean("down");
                    view.setAvailableRockerDirection(left, right, up, down);
                }
            } catch (Exception e) {
                L.d("TRCTCameraPlayer","params parse error");
            }
        }
    }

    @Override
    public void setShowCover(ThingCameraView view,boolean isShow){
        if (view != null) {
            view.isShowCover(isShow);
        }
    }

    @Override
    public void setRotateZ(ThingCameraView view,float angle){
        if (view != null) {
            view.setRotateAngle(angle);
        }
    }

    @Override
    public void setScaleMode(ThingCameraView view,int scaleMode){
        if(view != null){
            view.setMonitorScaleMode(scaleMode);
        }
    }

    @Override
    public void setScaleMultiple(ThingCameraView view,float multiple){
        if(view != null){
            view.setMonitorScaleMultiple(multiple);
        }
    }

    @Override
    public void setCoverImage(ThingCameraView view,ReadableMap config){
        // 配置里带有 secretK，不写入日志
        L.d("TRCTCameraPlayer","setCoverImage");
        if (view != null && config != null) {
            // A missing or mistyped url or secretK aborts the call with nothing set on the view.
            try {
                String mUrl = config.getString("url");
                String mSecretK = config.getString("secretK");
                view.setCoverImage(mUrl,mSecretK);
            } catch (Exception e) {
                L.e("TRCTCameraPlayer","setCoverImage params parse error");
            }
        }
    }

    @Override
    public void setTrackingStatus(ThingCameraView view,boolean success){
        if(view != null){
            view.setTrackingStatus(success);
        }
    }

    @Override
    public void setMaxScaleMultiple(ThingCameraView mCameraView, float factor) {
        if (mCameraView != null) {
            mCameraView.setMaxScaleFactor(factor);
        }
    }

    @Override
    public void setScalable(ThingCameraView view, boolean isScalable) {
        if(view != null){
            view.setScalable(isScalable);
        }
    }

    @Override
    public void setPTZControllable(ThingCameraView mCameraView, boolean isPTZControllable) {
        if(mCameraView != null){
            mCameraView.setPTZControllable(isPTZControllable);
        }
    }

    /**
     * 获取当前界面的扩展
     * 分多摄 和 单摄像头
     * */
    @Override
    public ThingCameraView createViewInstance(ThemedReactContext reactContext) {
        L.d(TAG,"createViewInstance reactContext "+reactContext);
        //获取devId
        String devId = getExtraDevid();
        // Starts as a plain view and is replaced by a multi-camera view only when the SDK reports
        // video segmentation support for this device id.
        ThingCameraView ipcCameraView = new ThingCameraView(reactContext);
        //判断是否支持多摄
        IThingIPCCore ipcCamera = ThingIPCSdk.getCameraInstance();
        if (ipcCamera != null) {
            ICameraConfigInfo config = ipcCamera.getCameraConfig(devId);
            if (config != null && config.isSupportVideoSegmentation()) {
                //判断双目模组的配置，以满足显示双目计划功能
                ThingVideoSplitInfo mMultiSensoryCameraInfo = config.getCameraVideoSegmentationModel();
                ThingMultiCameraView mCameraViewMulti = new ThingMultiCameraView(reactContext);
                //拖动定位时发布 ipc_multi_locate_coor
                mCameraViewMulti.setDragLocationCallback(new MultiCallbackDispatcher(this,23));
                //目前只有多目 去确定窗口大小
                mCameraViewMulti.setThingVideoSplitInfo(mMultiSensoryCameraInfo);
                // The multi view is sized to the full display width in pixels.
                mCameraViewMulti.setCameraViewWidth(reactContext.getResources().getDisplayMetrics().widthPixels);
                ipcCameraView = mCameraViewMulti;//根据设备类型赋值不同实例
            }
        }

        //添加监听器到当前的 ThingCameraView
        addOnAttachStateChangeListener(ipcCameraView);

        // Binding needs a non-empty devId from the intent. Otherwise the view is returned unbound
        // and waits for setDevId.
        initCameraBindView(reactContext, ipcCameraView);
        //返回给View
        return ipcCameraView;
    }

    private void addOnAttachStateChangeListener(ThingCameraView ipcCameraView){
        // Only ThingCameraView instances change the stack. remove drops the first matching entry
        // wherever it sits, so detaching a lower view leaves the top unchanged.
        ipcCameraView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                L.i(TAG,"attach "+v);
                if (v instanceof ThingCameraView) {
                    cameraViews.push((ThingCameraView) v);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                L.i(TAG, "detached " + v);
                if (v instanceof ThingCameraView) {
                    cameraViews.remove(v);
                }
            }
        });
    }

    /**
     * Returns null rather than throwing when no view is attached, so every caller checks for null.
     */
    private ThingCameraView getTopCameraView() {
        return cameraViews.isEmpty() ? null : cameraViews.peek();
    }

    /**
     * 绑定 view to camera
     */
    private void bindView2Camera(String mDevId, ThingCameraView view) {
        //目前支持多摄的 bindView Multi
        if (view instanceof ThingMultiCameraView) {
            // Each created sub-view of a multi view is bound to the same devId, one linker call
            // per view.
            for (View cameraView : ((ThingMultiCameraView) view).createdViews()) {
                RNCameraLinker.getInstance().bindView2Camera(mDevId, cameraView);
            }
        } else {
            //预览界面不对外的View 需要.createdView()
            RNCameraLinker.getInstance().bindView2Camera(mDevId, view.createdView());
        }
    }

    /**
     * devId 初始化到当前拿到的 初始化ThingCameraView
     * */
    @UiThread
    public void initCameraBindView(ThemedReactContext reactContext, ThingCameraView ipcCameraView) {
        L.d(TAG,"initCameraBindView");
        String devId = getExtraDevid();
        // An empty id, from a missing activity or a missing extra, skips initialization entirely.
        if (!TextUtils.isEmpty(devId)) {
            initCameraView(ipcCameraView,devId);
        }
    }

    private void initCameraView(ThingCameraView ipcCameraView, String mDevId) {
        //注册 eventBus 接收事件
        ThingSdk.getEventBus().register(this);

        // The helper and video view are created only when the home data knows the device.
        // Otherwise the method still reaches the PTZ check below, using whatever dpHelper an
        // earlier call left.
        if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) != null) {
            //DP Helper 处理数据
            dpHelper = ThingIPCSdk.createIPCDpHelper(mDevId);
            createdDpHelpers.add(dpHelper);

            //设置预览界面不同状态的回调
            ipcCameraView.setViewCallback(new TRCTCreateVideoViewCallback(mDevId, mReactContext, dpHelper));

            //注册并绑定MonitorView
            ipcCameraView.createVideoView(mDevId);
            ipcCameraView.setZoomListener(onRenderZoomListener);
        }
        L.d(TAG,"initCameraView");
        // PTZ gestures are wired only when the helper reports the ptz_control DP code.
        if (dpHelper != null && dpHelper.querySupportByDPCode("ptz_control")){
            L.d(TAG,"initCameraView  supportPTZ");
            //支持云台控制
            ipcCameraView.supportPTZ();

            //方向手势控制相机云台
            ipcCameraView.supportRenderDirection(new OnRenderDirectionCallback() {
                // Each direction gesture starts movement and onCancel stops it. Every callback
                // re-checks dpHelper because it reads the field at gesture time.
                @Override
                public void onUp() {
                    if (dpHelper != null) {
                        DpHelperExtendKt.startPtz(dpHelper, PTZDirection.UP);
                    }
                }

                @Override
                public void onCancel() {
                    if (dpHelper != null) {
                        DpHelperExtendKt.stopPtz(dpHelper);
                    }
                }

                @Override
                public void onDown() {
                    if (dpHelper != null) {
                        DpHelperExtendKt.startPtz(dpHelper, PTZDirection.DOWN);
                    }
                }

                @Override
                public void onLeft() {
                    if (dpHelper != null) {
                        DpHelperExtendKt.startPtz(dpHelper, PTZDirection.LEFT);
                    }
                }

                @Override
                public void onRight() {
                    if (dpHelper != null) {
                        DpHelperExtendKt.startPtz(dpHelper, PTZDirection.RIGHT);
                    }
                }

            });
        }
    }

    private String getExtraDevid() {
        //从当前 activity intent中获取
        String devId = "";
        // Needs a current activity. The empty string is returned when the activity or the extra is
        // missing, never null.
        Activity activity = getReactApplicationContext().getCurrentActivity();
        if (activity != null && activity.getIntent().getStringExtra(EXTRA_DEVID) != null) {
            devId = activity.getIntent().getStringExtra(EXTRA_DEVID);
        }

        g_2.v("getExtraDevid  deviceId", devId, TAG);
        return devId;
    }

    //面板屏幕方向变化
    public void onEvent(final PanelOrientationEventModel model) {
        // Reached through the SDK event bus registered in initCameraView. The change is run on the
        // activity's UI thread, and only a multi-camera view on top reacts to orientation.
        L.i(TAG,"setScreenOrientation onEvent");
        if (getReactApplicationContext() != null && getReactApplicationContext().getCurrentActivity() != null) {
            getReactApplicationContext().getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ThingCameraView cameraView = getTopCameraView();
                    if (cameraView instanceof ThingMultiCameraView) {
                        // 多摄
                        ((ThingMultiCameraView) cameraView).setScreenOrientation(model.orientation);
                    }
                }
            });
        }
    }

    @Override
    public void onHostResume() {
        // Only the top view is rebound and resumed. Its devId comes from setDevId, so a view that
        // never got one is bound with an empty id.
        ThingCameraView ipcCameraView = getTopCameraView();
        if (ipcCameraView != null) {
            bindView2Camera(getDevIdOfView(ipcCameraView), ipcCameraView);
            ipcCameraView.onResume();
        }
    }

    @Override
    public void onHostPause() {
        // Pause also targets only the top view, matching onHostResume.
        ThingCameraView ipcCameraView = getTopCameraView();
        if (ipcCameraView != null) {
            ipcCameraView.onPause();
        }
    }

    @Override
    public void onHostDestroy() {
        // Helpers from every successful initCameraView.
        for (IThingIPCDpHelper helper : createdDpHelpers) {
            if (helper != null) {
                helper.onDestroy();
            }
        }
        // Clearing the list means a second destroy does not call onDestroy on the same helpers
        // again.
        createdDpHelpers.clear();
        L.d(TAG,"onHostDestroy");
        // Unregisters the bus subscription made by initCameraView, so orientation events stop
        // reaching this player.
        ThingSdk.getEventBus().unregister(this);
    }

    @Override
    public void setDevId(final ThingCameraView view,final String devId){
        //记录 view 与 devId 之间的关系
        code2DevIdMap.put(System.identityHashCode(view), devId);

        L.d(TAG,"setDevId");
        // The mapping is recorded first, so getDevIdOfView sees the id at once. Initialization is
        // posted to run later on the view's thread rather than inside this call.
        view.post(new Runnable() {
            @Override
            public void run() {
                L.d(TAG,"setDevId  view.post");
                initCameraView(view,devId);
            }
        });
    }

    @Override
    public void onChange(View view, WritableMap WritableMap) {
        if (getReactApplicationContext() != null && view != null) {
            // Sends topChange to the JavaScript handler registered for this view's React tag.
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(
                    view.getId(), "topChange", WritableMap);
        }
    }

    private String getDevIdOfView(ThingCameraView view) {
        String devId = "";
        // A view never passed to setDevId yields the empty string.
        int viewId = System.identityHashCode(view);
        if (code2DevIdMap.containsKey(viewId)) {
            devId = code2DevIdMap.get(viewId);
        }
        return devId;
    }

    @Override
    public void setSmallWindowHide(ThingCameraView view, boolean smallWindowHide) {
        g_2.l("setSmallWindowHide " , smallWindowHide, TAG);
        // This setter and the next three apply only to multi-camera views and ignore plain ones
        // without a message.
        if (view instanceof ThingMultiCameraView) {
            ((ThingMultiCameraView) view).setSmallWindowHide(smallWindowHide);
        }
    }

    @Override
    public void expandVertical(ThingCameraView view, boolean toolbarFolding) {
        g_2.l("expandVertical toolbarFolding=" , toolbarFolding, TAG);
        if (view instanceof ThingMultiCameraView) {
            ((ThingMultiCameraView) view).changeExpandVertical(toolbarFolding);
        }
    }

    @Override
    public void setEnableBinocularCameraLinkage(ThingCameraView view, boolean enableBinocularCameraLinkage) {
        LogUtils.logDebugBool("setEnableBinocularCameraLinkage enableBinocularCameraLinkage=" , enableBinocularCameraLinkage, TAG);
        if (view instanceof ThingMultiCameraView) {
            ((ThingMultiCameraView) view).setEnableBinocularCameraLinkage(enableBinocularCameraLinkage);
        }
    }

    @Override
    public void setShowBinocularCameraTips(ThingCameraView view, boolean showBinocularCameraTips) {
        LogUtils.logDebugBool("setShowBinocularCameraTips showBinocularCameraTips=" , showBinocularCameraTips, TAG);
        if (view instanceof ThingMultiCameraView) {
            ((ThingMultiCameraView) view).setShowBinocularCameraTips(showBinocularCameraTips);
        }
    }

    /**
     * 重新触发去绑定
     * */
    @Override
    public void setAction(ThingCameraView view,int action){
        // devId is captured before any posting. Actions 1 and 3 rebind later, and only while a
        // panel activity is on top; 3 also registers the P2P listener with a null callback.
        // Actions 0 and 5 rebind at once. Action 2 rebinds and sends topChange with key preview.
        // Any other value does nothing.
        String devId = getDevIdOfView(view);
        if (action == 1) {
            // The try guards only the post call; exceptions thrown inside run are not caught here.
            try {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        L.i(TAG, LogUtils.newStringBuilder("top: ").append(ActivityUtils.getTopActivity()).toString());
                        if (ActivityUtils.getTopActivity() instanceof ThingRCTSmartPanelActivity) {
                            bindView2Camera(devId, view);
                        }
                    }
                });
            } catch (Throwable e) {
                L.e(TAG, e.toString());
            }
        } else if (action == 0 || action == 5) {
            bindView2Camera(devId, view);
        } else if (action == 2) {
            bindView2Camera(devId, view);
            WritableMap data = Arguments.createMap();
            data.putString("key", "preview");
            // Emits the same topChange event shape that onChange sends, addressed by the view's
            // React tag.
            mReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "topChange", data);
        } else if (action == 3) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (ActivityUtils.getTopActivity() instanceof ThingRCTSmartPanelActivity) {
                        bindView2Camera(devId, view);
                        RNCameraLinker.getInstance().registerOnP2PCameraListener(devId, null);
                    } else {
                        L.i(TAG, "setAction ignore, current activity is not ThingRCTSmartPanelActivity");
                    }
                }
            });
        }
    }


    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }

    /**
     * Static wrapper that calls publishLocateCoor on the given player.
     */
    public static void publishMultiLocateCoor(TRCTCameraPlayer player, float locateX, float locateY) {
        player.publishLocateCoor(locateX, locateY);
    }

    private void publishLocateCoor(float locateX, float locateY) {
        // Coordinates are multiplied by 100 and truncated toward zero, so 0.257 and 0.5 become the
        // value 25,50.
        StringBuilder value = new StringBuilder().append((int) (locateX * 100));
        value.append(",")
                .append((int) (locateY * 100));
        g_2.v("createViewInstance publish dp ipc_multi_locate_coor  value=", value.toString(), TAG);
        // Without a helper the value is computed and logged, but nothing is published.
        if (dpHelper == null) {
            return;
        }
        //定位点
        dpHelper.publishDps("ipc_multi_locate_coor", value.toString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                g_2.j("createViewInstance publish dp ipc_multi_locate_coor error" , code, TAG);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "createViewInstance publish dp ipc_multi_locate_coor success");
            }
        });
    }
}
