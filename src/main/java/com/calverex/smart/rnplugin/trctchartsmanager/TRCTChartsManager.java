/*
 * Exposes temperature and humidity chart views to React Native and turns their JavaScript props
 * into calls on ThingChartsView. createViewInstance builds each view with its own
 * ThingChartController, registers the manager for lifecycle and activity events and records the
 * view in a weak set. The initChart prop reads chart type, device id, split time and warning
 * limits, installs a scaling listener and starts data loading. The loading callbacks send direct
 * events to the view's React tag through the most recently stored context. onHostDestroy calls
 * onDestroy on every view still in the set.
 */
package com.calverex.smart.rnplugin.trctchartsmanager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.calverex.sensor.ChartSensorType;
import com.calverex.sensor.charts.LogUtil;
import com.calverex.sensor.charts.bean.DataGroup;
import com.calverex.sensor.charts.core.ThingChartController;
import com.calverex.sensor.charts.view.ThingChartsView;
import com.calverex.sensor.charts.view.ViewRequestDataCallback;
import com.calverex.sensor.dataCenter.core.ThingSensorTemHumDBType;
import com.calverex.smart.panel.base.utils.TRCTCommonUtil;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

@ReactModule(name = "TRCTChartsManager")
public class TRCTChartsManager extends SimpleViewManager<ThingChartsView> implements ITRCTChartsManagerSpec<ThingChartsView>, LifecycleEventListener, ActivityEventListener {
    private static final String TAG = "TRCTChartsManager";
    private static final String CHART_TYPE = "chartType";
    /**
     * Values of the chartType prop. initChart treats any value other than TYPE_TEM as humidity,
     * and a missing chartType defaults to TYPE_TEM.
     */
    private static final int TYPE_TEM = 0;
    private static final int TYPE_HUM = 1;
    private static final String DEV_ID = "devId";
    private static final String SPLIT_TIME = "splitTime";
    private static final String WARN_HIGH = "warnHigh";
    private static final String WARN_LOW = "warnLow";
    /**
     * Both fields hold only the most recently created instance. mChartViews tracks every created
     * view so that onHostDestroy destroys all of them.
     */
    private ThemedReactContext mReactContext;
    /**
     * Overwritten by every getDataGroupByTimeType call, so it reflects the last timeType set on
     * any view.
     */
    public DataGroup mDataGroup;
    private ThingChartsView mThingChartsView;
    private final Set<ThingChartsView> mChartViews = Collections.newSetFromMap(new WeakHashMap<ThingChartsView, Boolean>());

    /**
     * Maps 0 to hour, 1 to day, 2 to month and 3 to year. Any other value, such as 7, yields null,
     * which setTimeType passes on unchanged.
     */
    public DataGroup getDataGroupByTimeType(int timeType) {
        switch (timeType) {
            case 0:
                mDataGroup = DataGroup.hour;
                break;
            case 1:
                mDataGroup = DataGroup.day;
                break;
            case 2:
                mDataGroup = DataGroup.month;
                break;
            case 3:
                mDataGroup = DataGroup.year;
                break;
            default:
                mDataGroup = null;
                break;
        }
        return mDataGroup;
    }

    @Override public Map getExportedCustomDirectEventTypeConstants() {
        // Each event name is registered under the same registration name, so a JavaScript prop
        // such as onChartRangeChanged receives the events sent with receiveEvent under that name.
        return MapBuilder.of(
                "onChartRangeChanged",
                MapBuilder.of("registrationName", "onChartRangeChanged"),

                "onSyncBleDataProgressChanged",
                MapBuilder.of("registrationName", "onSyncBleDataProgressChanged"),

                "onSyncDataStatusChanged",
                MapBuilder.of("registrationName", "onSyncDataStatusChanged"));
    }

    /**
     * Events reach JavaScript from the listeners installed in setInitChart and initChart, which
     * call RCTEventEmitter directly rather than these methods.
     */
    @Override
    public void onChartRangeChanged(View view, com.facebook.react.bridge.WritableMap value) {

    }

    @Override
    public void onSyncBleDataProgressChanged(View view, com.facebook.react.bridge.WritableMap value) {

    }

    @Override
    public void onSyncDataStatusChanged(View view, com.facebook.react.bridge.WritableMap value) {

    }

    /**
     * Called last by setInitChart. It binds the view to devId, passes the init params on as a
     * plain map, sets tem or hum from chartType and starts loading with splitTime.
     */
    public void initChart(ReadableMap initParams, ThingChartsView view, int splitTime, String devId, int chartType) {

        view.initDataCenter(devId);
        view.setInitChartParams(TRCTCommonUtil.parseToMap(initParams));
        // Success becomes onSyncDataStatusChanged with isSuccess true and isFullData, and progress
        // becomes onSyncBleDataProgressChanged with uploadProgress. Failures are only logged, so
        // JavaScript sees no event for them.
        ViewRequestDataCallback mViewRequestDataCallback = new ViewRequestDataCallback() {
            @Override
            public void onAllRequestSuccess(boolean isFullData) {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putBoolean("isSuccess", true);
                writableMap.putBoolean("isFullData", isFullData);
                // Events are sent through mReactContext, the context of the most recently created
                // view, and are addressed by this view's id.
                mReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(), "onSyncDataStatusChanged", writableMap
                );
            }

            @Override
            public void onProgressUpdate(int progress) {
                LogUtil.i(TAG + "--onProgressUpdate" + "  progress=" + progress);
                WritableMap writableMap = Arguments.createMap();
                writableMap.putInt("uploadProgress", progress);
                mReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(), "onSyncBleDataProgressChanged", writableMap
                );
            }

            @Override
            public void onRequestDataFail(ThingSensorTemHumDBType mType, int errorCode, String errMsg) {
                LogUtil.e(TAG + "--onRequestDataFail" + "  errMsg=" + errMsg);
            }
        };
        if (chartType == TYPE_TEM) {
            view.setChartType(ChartSensorType.tem);
        } else {
            view.setChartType(ChartSensorType.hum);
        }
        view.startLoadData(splitTime, mViewRequestDataCallback);
    }

    @Override
    public void onHostDestroy() {
        LogUtil.i(TAG + "--onHostDestroy");
        // The set holds views weakly, so views already garbage collected are simply absent from
        // the loop.
        for (ThingChartsView chartView : mChartViews) {
            chartView.onDestroy();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG + "--onActivityResult");
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.i(TAG + "--onNewIntent");
    }

    @Override
    public void onHostResume() {
        LogUtil.i(TAG + "--onHostResume");
    }

    @Override
    public void onHostPause() {
        LogUtil.i(TAG + "--onHostPause");
    }

    @Override
    @ReactProp(name = "initChart")
    public void setInitChart(final ThingChartsView view, ReadableMap initParams) {
        LogUtil.i(TAG + "--setInitChart" + "  viewId=" + view.getId() + ",map=" + TRCTCommonUtil.parseToMap(initParams).toString());
        // Without splitTime nothing is configured: no warning limits, no scaling listener and no
        // data load.
        if (!initParams.hasKey(SPLIT_TIME)){
            return;
        }
        int chartType = initParams.hasKey(CHART_TYPE) ? initParams.getInt(CHART_TYPE) : TYPE_TEM;
        int splitTime = initParams.getInt(SPLIT_TIME);
        String devId = initParams.getString(DEV_ID);
        // Warning limits are applied here only when both temWarn and humWarn are present. The one
        // matching the chart type is used, and it needs both warnHigh and warnLow. Example:
        // chartType 1 with humWarn {warnHigh: 80, warnLow: 30} calls setWarnValue(80, 30) and
        // ignores temWarn. Values are read as doubles and narrowed to float.
        if (initParams.hasKey("temWarn") && initParams.hasKey("humWarn")) {
            ReadableMap temWarn = initParams.getMap("temWarn");
            ReadableMap humWarn = initParams.getMap("humWarn");
            boolean isTemChart = checkIsTem(chartType);
            LogUtil.i(TAG + "--setInitChart" + "  chartType=" + chartType + ",devId=" + devId + ",splitTime=" + splitTime);
            if (isTemChart && temWarn != null && temWarn.hasKey(WARN_HIGH) && temWarn.hasKey(WARN_LOW)) {
                float temWarnHigh = (float) temWarn.getDouble(WARN_HIGH);
                float temWarnLow = (float) temWarn.getDouble(WARN_LOW);
                view.setWarnValue(temWarnHigh, temWarnLow);
                LogUtil.i(TAG + "--setInitChart" + "  temWarnHigh=" + temWarnHigh + ",temWarnLow=" + temWarnLow);
            }
            if (!isTemChart && humWarn != null && humWarn.hasKey(WARN_HIGH) && humWarn.hasKey(WARN_LOW)) {
                float humWarnHigh = (float) humWarn.getDouble(WARN_HIGH);
                float humWarnLow = (float) humWarn.getDouble(WARN_LOW);
                view.setWarnValue(humWarnHigh, humWarnLow);
                LogUtil.i(TAG + "--setInitChart" + "  humWarnHigh=" + humWarnHigh + ",humWarnLow=" + humWarnLow);
            }
        }
        // Scaling the chart sends onChartRangeChanged with isScaling true to the view's own id.
        // The listener captures view rather than mThingChartsView, so each view reports for
        // itself.
        view.setChartScalingListener(new ThingChartsView.chartScaling() {
            @Override
            public void beScale() {
                LogUtil.i(TAG + "--setInitChart" + "  beScale" + "  mThingChartsView=" + view.hashCode());
                WritableMap writableMap = Arguments.createMap();
                writableMap.putBoolean("isScaling" , true);
                mReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(),
                        "onChartRangeChanged",
                        writableMap);
            }
        });
        initChart(initParams, view, splitTime, devId, chartType);
    }

    @Override
    @ReactProp(name = "warnInfo")
    public void setWarnInfo(ThingChartsView view, ReadableMap warnInfo) {
        // Unlike the initChart path, these limits apply regardless of chart type; both keys must
        // be present or nothing changes.
        if (warnInfo == null) {
            return;
        }
        LogUtil.i(TAG + "--setWarnInfo" + "  warnInfo=" + TRCTCommonUtil.parseToMap(warnInfo).toString());
        if (warnInfo.hasKey(WARN_HIGH) && warnInfo.hasKey(WARN_LOW)) {
            float warnHigh = (float) warnInfo.getDouble(WARN_HIGH);
            float warnLow = (float) warnInfo.getDouble(WARN_LOW);
            view.setWarnValue(warnHigh, warnLow);
            LogUtil.i(TAG + "--setWarnInfo" + "  temWarnHigh=" + warnHigh + ",temWarnLow=" + warnLow);
        }
    }

    @Override
    public ThingChartsView createViewInstance(ThemedReactContext reactContext) {
        // Registers this manager as a lifecycle and activity listener on the context of each new
        // view, which is how onHostDestroy reaches the views.
        reactContext.addLifecycleEventListener(this);
        reactContext.addActivityEventListener(this);
        this.mReactContext = reactContext;
        mThingChartsView = new ThingChartsView(reactContext);
        mChartViews.add(mThingChartsView);
        // Each view gets its own controller, shared by the view and its trend chart.
        ThingChartController mController = new ThingChartController(reactContext);
        mThingChartsView.setChartControl(mController);
        mThingChartsView.getTemHumTrendChart().setChart(mController);
        LogUtil.i(TAG + "--createViewInstance" + "  mThingChartsView=" + mThingChartsView.hashCode());
        return mThingChartsView;
    }

    @Override
    @ReactProp(name = "exit")
    public void setExit(ThingChartsView view, boolean exit) {
        LogUtil.i(TAG + "--setExit"+ "  exit="+exit);
        // Only true destroys the view; false leaves it untouched.
        if (exit) {
            view.onDestroy();
        }
    }

    @Override
    @ReactProp(name = "isCelsius")
    public void setIsCelsius(ThingChartsView view, boolean isCelsius) {
        LogUtil.i(TAG + "--setIsCelsius"+ "  isCelsius="+isCelsius);
        // The flag is inverted before being passed on, so isCelsius true calls
        // switchTemUnit(false).
        view.switchTemUnit(!isCelsius);
    }

    @Override
    @ReactProp(name = "timeType")
    public void setTimeType(ThingChartsView view, int timeType) {
        LogUtil.i(TAG + "--setTimeType"+ "  timeType="+timeType);
        view.setIntervalType(getDataGroupByTimeType(timeType));
    }

    @Override
    public String getName() {
        // Name under which JavaScript registers this native component; it differs from the
        // @ReactModule name.
        return "TYRCTCharts";
    }

    /**
     * Used by setInitChart to choose between temWarn and humWarn; only 0 counts as temperature.
     */
    public boolean checkIsTem(int chartType) {
        return chartType == TYPE_TEM;
    }
}
