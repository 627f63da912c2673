/*
 * One class stands in for fifteen callback interfaces and forwards each call to a static handler
 * elsewhere in the app. Thirty shared instances, MODE_0 to MODE_29, differ only in the mode field.
 * That field matters only in the methods that switch on it: format(int), getDimen, ifHitTimeLimit,
 * onFailure2 and onContinue. Every other method ignores the mode, so any instance behaves the same
 * for them.
 */
package com.calverex.smart.activator.input.wifi.fragment;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.calverex.smart.activator.matter.ui.ui.MatterDeviceGuideActivity;
import com.calverex.smart.android.blemesh.api.MeshConnectStatusListener;
import com.calverex.smart.android.camera.sdk.callback.IDoorBellConfigDataSource;
import com.calverex.smart.camera.CameraApplication;
import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback;
import com.calverex.smart.device.restart.DeviceRestartTimerSettingActivity;
import com.calverex.smart.group.usecase.model.MeshWireGroupDeviceListModel;
import com.calverex.smart.ipc.camera.rnpanel.multicamera.MultiCameraTRCTManager;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingInterceptCallback;
import com.calverex.smart.ipc.panelmore.model.CameraSettingModel;
import com.calverex.smart.native_uibizcomponents.NativeUiBizComponentLaunchPipeline;
import com.calverex.smart.panel.react_native.ui.ThingPanelContainerFragment;
import com.calverex.smart.panel.service.PanelFragmentContainerServiceImpl;
import com.calverex.smart.permission.ui.callback.LimitTimeCallBack;
import com.calverex.smart.personal.center.plug.cell.MoreServiceCell;
import com.calverex.smart.plugin.tunidevicedetailmanager.utils.DispatchSubFunctionUtils;
import com.calverex.smart.scene.action.delay.DelayActivity;
import com.calverex.smart.scene.business.bean.SceneScope;
import com.calverex.smart.scene.device.datapoint.detail.DeviceCalTypeActivity;
import com.calverex.smart.scene.device.datapoint.detail.DeviceValueTypeFragment;
import com.calverex.smart.scene.ext.api.bridge.ISceneFamilyProvider;
import com.calverex.smart.timer.ui.activity.TimerSettingActivity;
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils;
import com.calverex.smart.uispecs.component.NumberPicker;
import com.calverex.smart.uispecs.component.iview.UIFormatter;
import com.calverex.smart.utils.IThingDimenCalculationProxy;
import com.calverex.smart.widget.ThingPicker;
import com.calverex.smart.homepage.exposure.api.ItemViewReporterApi.OnExposeCallback;
import com.belnovia.belnovia.MainActivity;

import java.util.List;

public final class CallbackDispatcher implements LimitTimeCallBack, IDoorBellConfigDataSource, NumberPicker.Formatter, MeshConnectStatusListener, AbsCameraFloatWindowService.Callback, IThingCameraSettingInterceptCallback, OnFailureListener, IThingDimenCalculationProxy, ThingPanelContainerFragment.OnFragmentBackListener, OnExposeCallback, RemoveHandlerMessageCallback, ThingPicker.Formatter, ISceneFamilyProvider, UIFormatter, BaseViewModel.IServerFailureObserver {
    /**
     * Shared immutable instances. Because mode is final and there is no other state, one instance
     * can be registered with several interfaces at once.
     */
    public static final CallbackDispatcher MODE_0 = new CallbackDispatcher(0);
    public static final CallbackDispatcher MODE_1 = new CallbackDispatcher(1);
    public static final CallbackDispatcher MODE_10 = new CallbackDispatcher(10);
    public static final CallbackDispatcher MODE_11 = new CallbackDispatcher(11);
    public static final CallbackDispatcher MODE_12 = new CallbackDispatcher(12);
    public static final CallbackDispatcher MODE_13 = new CallbackDispatcher(13);
    public static final CallbackDispatcher MODE_14 = new CallbackDispatcher(14);
    public static final CallbackDispatcher MODE_15 = new CallbackDispatcher(15);
    public static final CallbackDispatcher MODE_16 = new CallbackDispatcher(16);
    public static final CallbackDispatcher MODE_17 = new CallbackDispatcher(17);
    public static final CallbackDispatcher MODE_18 = new CallbackDispatcher(18);
    public static final CallbackDispatcher MODE_19 = new CallbackDispatcher(19);
    public static final CallbackDispatcher MODE_2 = new CallbackDispatcher(2);
    public static final CallbackDispatcher MODE_20 = new CallbackDispatcher(20);
    public static final CallbackDispatcher MODE_21 = new CallbackDispatcher(21);
    public static final CallbackDispatcher MODE_22 = new CallbackDispatcher(22);
    public static final CallbackDispatcher MODE_23 = new CallbackDispatcher(23);
    public static final CallbackDispatcher MODE_24 = new CallbackDispatcher(24);
    public static final CallbackDispatcher MODE_25 = new CallbackDispatcher(25);
    public static final CallbackDispatcher MODE_26 = new CallbackDispatcher(26);
    public static final CallbackDispatcher MODE_27 = new CallbackDispatcher(27);
    public static final CallbackDispatcher MODE_28 = new CallbackDispatcher(28);
    public static final CallbackDispatcher MODE_29 = new CallbackDispatcher(29);
    public static final CallbackDispatcher MODE_3 = new CallbackDispatcher(3);
    public static final CallbackDispatcher MODE_4 = new CallbackDispatcher(4);
    public static final CallbackDispatcher MODE_5 = new CallbackDispatcher(5);
    public static final CallbackDispatcher MODE_6 = new CallbackDispatcher(6);
    public static final CallbackDispatcher MODE_7 = new CallbackDispatcher(7);
    public static final CallbackDispatcher MODE_8 = new CallbackDispatcher(8);
    public static final CallbackDispatcher MODE_9 = new CallbackDispatcher(9);
    /**
     * Selects the branch in the switching methods; values outside 0–29 are accepted and fall to
     * each switch's default.
     */
    public final int mode;

    /**
     * The constructor is public, so a new mode can be built directly; it then takes each switch's
     * default path unless a case names it.
     */
    public CallbackDispatcher(int mode) {
        this.mode = mode;
    }

    /**
     * Ignores the mode and forwards the activity to the panel container service's back handler.
     */
    @Override
    public final void back(Activity activity) {
        PanelFragmentContainerServiceImpl.onFragmentBack(activity);
    }

    @Override
    public final String format(int value) {
        // Mode picks the picker formatter. Modes 19, 22, 24, 25 and any unlisted mode use
        // TimerSettingActivity.formatMinuteValue. Cases 20, 21 and 23 still match even
        // though they follow default, because Java matches labels regardless of order.
        switch (this.mode) {
            // Modes 5 and 6 call the restart-timer hour and minute label formatters.
            case 5:
                return DeviceRestartTimerSettingActivity.formatHourLabel(value);
            case 6:
                return DeviceRestartTimerSettingActivity.formatMinuteLabel(value);
            // Modes 16, 17 and 18 map to DelayActivity's hour, minute and second formatters, in
            // that order.
            case 16:
                return DelayActivity.formatHourValue(value);
            case 17:
                return DelayActivity.formatMinuteValue(value);
            case 18:
                return DelayActivity.formatSecondValue(value);
            case 19:
            case 22:
            case 24:
            case 25:
            default:
                return TimerSettingActivity.formatMinuteValue(value);
            // Modes 20 and 21 use DeviceCalTypeActivity's minute and second formatters, and 23 the
            // timer hour formatter, so MODE_23 and MODE_24 format the same value differently.
            case 20:
                return DeviceCalTypeActivity.formatMinuteValue(value);
            case 21:
                return DeviceCalTypeActivity.formatSecondValue(value);
            case 23:
                return TimerSettingActivity.formatHourValue(value);
        }
    }

    /**
     * The String overload ignores mode; every instance formats the same way.
     */
    @Override
    public final String format(String value) {
        return DeviceValueTypeFragment.formatValue(value);
    }

    /**
     * Returns the home id held in SceneScope, whatever the mode.
     */
    @Override
    public final long getCurrentHomeId() {
        return SceneScope.getHomeId();
    }

    @Override
    public final float getDimen(String expression) {
        // Only mode 12 uses the launch pipeline's calculation; every other mode, MODE_0 included,
        // goes through UIBizComponentUtils' dp calculation.
        switch (this.mode) {
            case 12:
                return NativeUiBizComponentLaunchPipeline.calculateDimen(expression);
            default:
                return UIBizComponentUtils.calculateDimenExpressionDp(expression);
        }
    }

    /**
     * Passes the device id and fallback through unchanged, so the default is whatever the caller
     * supplies.
     */
    @Override
    public final int getDoorbellRingTimeOut(String devId, int defaultTimeOut) {
        return CameraApplication.getDoorbellRingTimeOut(devId, defaultTimeOut);
    }

    /**
     * The boxed Integer is forwarded as-is, so a null reaches the handler unchanged.
     */
    @Override
    public final void handlerMessageStatus(Integer what) {
        DispatchSubFunctionUtils.handleMessageStatus(what);
    }

    @Override
    public final void ifHitTimeLimit(boolean hitLimit) {
        // Modes 0 and 1 report to the Wi-Fi input home fragment through the same static call;
        // every other mode reports to the Matter device guide.
        switch (this.mode) {
            case 0:
                InputWifiHomeFragment.onTimeLimitResult(hitLimit);
                return;
            case 1:
                InputWifiHomeFragment.onTimeLimitResult(hitLimit);
                return;
            default:
                MatterDeviceGuideActivity.onTimeLimitResult(hitLimit);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // The scan screen's decode failure: only printed, the scan goes on.
        exc.printStackTrace();
    }

    @Override
    public final void onFailure2(Throwable throwable, int errorCode, String msg) {
        // Every branch, the default included, reads MainActivity.sRequestCount into a local and
        // returns; no mode uses the throwable, error code or message.
        switch (this.mode) {
            case 26: {
                int requestCount = MainActivity.sRequestCount;
                return;
            }
            case 27: {
                int requestCount = MainActivity.sRequestCount;
                return;
            }
            case 28: {
                int requestCount = MainActivity.sRequestCount;
                return;
            }
            default: {
                int requestCount = MainActivity.sRequestCount;
                return;
            }
        }
    }

    /**
     * Independent of mode; forwards the device id and mesh status code to the wire-group list
     * model.
     */
    @Override
    public final void onConnectStatusChanged(String devId, int status) {
        MeshWireGroupDeviceListModel.onConnectStatusChanged(devId, status);
    }

    @Override
    public final void onContinue() {
        // Mode 9 continues through the first handler; all other modes take the second.
        switch (this.mode) {
            case 9:
                CameraSettingModel.onFirstContinue();
                return;
            default:
                CameraSettingModel.onSecondContinue();
                return;
        }
    }

    /**
     * Both lists are forwarded untouched, whatever the mode.
     */
    @Override
    public final void onExpose(List exposePosition, List exposeView) {
        MoreServiceCell.reportExposure(exposePosition, exposeView);
    }

    /**
     * Forwards the boolean to the multi-camera manager for every mode.
     */
    @Override
    public final void onResult(boolean result) {
        MultiCameraTRCTManager.onResult(result);
    }
}
