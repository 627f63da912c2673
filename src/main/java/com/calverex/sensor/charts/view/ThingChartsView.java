/*
 * Hosts a temperature or humidity trend chart with start and end date labels below it, and
 * connects it to a chart controller and a per-device sensor data centre. The host calls
 * initDataCenter, setChartType, setChartControl and startLoadData. Data-centre callbacks move the
 * end timestamp forward and ask the controller to redraw. Controller callbacks rewrite the date
 * labels. Theme, unit, warning-limit and interval settings are passed to the chart, and some are
 * stored so they can be applied again later when the chart type is set.
 */
package com.calverex.sensor.charts.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.calverex.sensor.ChartSensorType;
import com.calverex.sensor.charts.LogUtil;
import com.calverex.sensor.charts.ThingIntervalType;
import com.calverex.sensor.charts.bean.DataGroup;
import com.calverex.sensor.charts.callback.ChartListener;
import com.calverex.sensor.charts.core.IChart;
import com.calverex.sensor.charts.core.ThemeConstant;
import com.calverex.sensor.charts.core.ThingChartController;
import com.calverex.sensor.charts.util.SensorChartsThemeUtils;
import com.calverex.sensor.charts.util.TimeUtil;
import com.calverex.sensor.dataCenter.ThingSensorDataCenterManager;
import com.calverex.sensor.dataCenter.ble.bean.BleDeviceSchemaInfoBean;
import com.calverex.sensor.dataCenter.callback.RequestDataCallback;
import com.calverex.sensor.dataCenter.core.ThingSensorTemHumDBType;
import com.calverex.sensor.thingchartsdemo.R;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThingChartsView extends LinearLayout implements IThingChartsView {

    /**
     * Device id set by initDataCenter. It is used for the schema lookup, for controller binding,
     * and for creating and destroying the data centre, so it must be set before those calls.
     */
    private String mDevId;
    private Context mContext;
    private ThingTemHumSmartChart mSenseChart;
    private LinearLayout mLlChart;
    private IChart mChartControl;
    private static final String TAG = "ThingChartsView";

    private TextView mTvLeftDate;
    private TextView mTvRightDate;

    /**
     * End of the visible time range handed to the controller. setChartControl sets it to the
     * current time, and later data-centre callbacks overwrite it with the latest timestamp
     * reported for the current sensor type.
     */
    private long mEndTimestamp;

    /**
     * Stays null until setChartType runs. Until then, switchTemUnit and setWarnValue only store
     * their values and do not reach the chart.
     */
    private ChartSensorType mChartSensorType;

    /**
     * Kept so that a unit switch made before setChartType is applied when the temperature chart is
     * configured.
     */
    private boolean isFahOpen = false;

    /**
     * Dimension chosen through setIntervalType. It is reset to null when the user scales the
     * chart, and from then on the date labels use the raw visible range without normalisation.
     */
    private DataGroup mDataGroup;

    /**
     * The value -1 means no warning limit has been given yet. setChartType passes these stored
     * limits to the chart even when they are still -1.
     */
    private float warnH = -1;

    private float warnL = -1;

    /**
     * Last integer read from the "chartType" key. It persists between calls, so an info map
     * without a usable value reuses the previous result. 1 selects humidity and any other value
     * selects temperature.
     */
    private int chartType = 0;

    private static final String CHART_TYPE = "chartType";

    public ThingChartsView(Context context) {
        this(context, null);
    }

    public ThingChartsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * All three constructors end here, and layout inflation always happens at construction time.
     */
    public ThingChartsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void setAverageDrawable(Drawable drawable) {
        getTemHumTrendChart().setAverageDrawable(drawable);
    }

    //根据维度UI时间区间
    private ThingIntervalType getInterValTypeByDataGroup(DataGroup dataGroup) {
        ThingIntervalType intervalType;
        // The caller must not pass null, because a switch on a null enum throws. setIntervalType
        // returns early on null for this reason. Example: week maps to week_1_day, and any group
        // without a case maps to hour_15_min.
        switch (dataGroup) {
            case day:
                intervalType = ThingIntervalType.day_8_hour;
                break;
            case week:
                intervalType = ThingIntervalType.week_1_day;
                break;
            case month:
                intervalType = ThingIntervalType.month_5_day;
                break;
            case year:
                intervalType = ThingIntervalType.year_1_month;
                break;
            default:
                intervalType = ThingIntervalType.hour_15_min;
                break;
        }
        return intervalType;
    }

    private void setBottomTimeInfo(DataGroup mDataGroud, long startTime, long endTime, ThingIntervalType intervalType) {
        LogUtil.i("ThingChartsView--setBottomTimeInfo");
        // With a dimension selected, the range is first snapped by TimeUtil to that dimension's
        // boundaries. After a scale gesture the group is null, and the controller's raw timestamps
        // are shown instead.
        if (mDataGroud != null) {
            long[] startAndEnd = TimeUtil.formatBeginAndEndTime(startTime, endTime, mDataGroud);
            startTime = startAndEnd[0];
            endTime = startAndEnd[1];
        }
        String startStr;
        String endStr;
        // The yearly interval shows year and month, and every other interval shows hour and
        // minute. Both labels change only when both strings were formatted, so one label is never
        // updated without the other.
        if (ThingIntervalType.year_1_month.equals(intervalType)) {
            startStr = TimeUtil.showYearMonth(startTime);
            endStr = TimeUtil.showYearMonth(endTime);
        } else {
            startStr = TimeUtil.showHourMin(startTime);
            endStr = TimeUtil.showHourMin(endTime);
        }
        if (startStr != null && endStr != null) {
            mTvLeftDate.setText(startStr);
            mTvRightDate.setText(endStr);
        }
    }


    //启用内存缓存加载数据
    private void startSyncDataWithMemoryCache(int day, ViewRequestDataCallback callback) {
        LogUtil.i("ThingChartsView--startSyncDataWithMemoryCache");
        // Redraws once before syncing, so the chart shows the current end timestamp while the data
        // centre loads.
        notifyRefreshChartView();
        ThingSensorDataCenterManager.getInstance().getDataCenter(mContext, mDevId).startSyncDataWithMemoryCache(day, new RequestDataCallback() {
            @Override
            public void onLocalDataReady(Map<ThingSensorTemHumDBType, Long> thingSensorTemHumDBTypeLongMap) {
                LogUtil.i("ThingChartsView--startSyncDataWithMemoryCache  onLocalDataReady");
                // Chooses the map key that matches this chart's sensor. If the end time is missing
                // for that key, the previous end timestamp is kept and only a redraw happens.
                ThingSensorTemHumDBType getType = null;
                if (mChartSensorType == ChartSensorType.tem) {
                    getType = ThingSensorTemHumDBType.TEM;
                } else if (mChartSensorType == ChartSensorType.hum) {
                    getType = ThingSensorTemHumDBType.HUM;
                }
                Long endTime = thingSensorTemHumDBTypeLongMap.get(getType);
                if (endTime != null) {
                    mEndTimestamp = endTime;
                }
                notifyRefreshChartView();
            }

            @Override
            public void onCloudDataRequestSuccess(Map<ThingSensorTemHumDBType, Long> thingSensorTemHumDBTypeLongMap) {
                LogUtil.i("ThingChartsView--startSyncDataWithMemoryCache  onCloudDataRequestSuccess");
                ThingSensorTemHumDBType getType = null;
                if (mChartSensorType == ChartSensorType.tem) {
                    getType = ThingSensorTemHumDBType.TEM;
                } else if (mChartSensorType == ChartSensorType.hum) {
                    getType = ThingSensorTemHumDBType.HUM;
                }
                Long endTime = thingSensorTemHumDBTypeLongMap.get(getType);
                if (endTime != null) {
                    mEndTimestamp = endTime;
                }
                notifyRefreshChartView();
            }

            @Override
            public void onAllRequestSuccess(boolean isLocalDataEmpty, boolean isFullData, Map<ThingSensorTemHumDBType, Long> thingSensorTemHumDBTypeLongMap) {
                // When local data is empty, the end timestamp and chart are left unchanged. The
                // caller is still told whether the data is complete.
                if (!isLocalDataEmpty) {
                    ThingSensorTemHumDBType getType = null;
                    if (mChartSensorType == ChartSensorType.tem) {
                        getType = ThingSensorTemHumDBType.TEM;
                    } else if (mChartSensorType == ChartSensorType.hum) {
                        getType = ThingSensorTemHumDBType.HUM;
                    }
                    Long endTime = thingSensorTemHumDBTypeLongMap.get(getType);
                    if (endTime != null) {
                        mEndTimestamp = endTime;
                    }
                    notifyRefreshChartView();
                }
                LogUtil.i("ThingChartsView--startSyncDataWithMemoryCache  onAllRequestSuccess  isFullData=" + isFullData + ",mChartSensorType=" + mChartSensorType);
                if (callback != null) {
                    callback.onAllRequestSuccess(isFullData);
                }
            }

            @Override
            public void onRequestDataFail(ThingSensorTemHumDBType type, int errorCode, String errMsg) {
                // Failures are only logged here and passed to the caller's callback. The end
                // timestamp and chart are left as they were.
                LogUtil.i("ThingChartsView--startSyncDataWithMemoryCache  onRequestDataFail  errMsg=" + errMsg);
                if (callback != null) {
                    callback.onRequestDataFail(type, errorCode, errMsg);
                }
            }

            @Override
            public void onProgressUpdate(int day) {
                // The progress value is passed unchanged to the caller's callback. Its meaning is
                // defined by the data centre, which receives the day count given to startLoadData.
                if (callback != null) {
                    callback.onProgressUpdate(day);
                }
            }
        });
    }

    public ChartSensorType getCurrentType(HashMap<String, Object> info) {
        // Only an Integer value is accepted. Example: {"chartType": 1} gives hum. {"chartType":
        // "1"}, being a String, keeps the stored chartType, which is 0 at first, so it gives tem.
        if (info.containsKey(CHART_TYPE)) {
            if (info.get(CHART_TYPE) != null) {
                if (info.get(CHART_TYPE) instanceof Integer) {
                    chartType = (int) info.get(CHART_TYPE);
                }
            }
        }
        ChartSensorType type;
        if (chartType == 1) {
            type = ChartSensorType.hum;
        } else {
            type = ChartSensorType.tem;
        }
        return type;
    }

    public int getSensorScale(String deviceId, boolean isTem) {
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(deviceId);
        // When the device is unknown to the SDK, the default scale of 2 is used for both sensor
        // types.
        if (deviceBean == null) {
            LogUtil.e("ThingChartsView--getSensorScale  deviceBean is null");
            return 2;
        }
        int temScale = 2;
        int humScale = 2;
        // Reads the device schema JSON and takes the scale property of the "temp_current" and
        // "humidity_value" entries. If several entries share a code, the last one wins. If a code
        // is absent, that sensor keeps the default of 2.
        List<BleDeviceSchemaInfoBean> list = JSON.parseArray(deviceBean.getSchema(), BleDeviceSchemaInfoBean.class);
        for (BleDeviceSchemaInfoBean bleDeviceSchemaInfoBean : list) {
            if (bleDeviceSchemaInfoBean.getCode().equals("temp_current")) {
                temScale = bleDeviceSchemaInfoBean.getProperty().getScale();
            } else if (bleDeviceSchemaInfoBean.getCode().equals("humidity_value")) {
                humScale = bleDeviceSchemaInfoBean.getProperty().getScale();
            }
        }
        return isTem ? temScale : humScale;
    }

    @Override
    public ThingTemHumSmartChart getTemHumTrendChart() {
        return mSenseChart;
    }


    @Override
    public void initDataCenter(String devId) {
        LogUtil.i("ThingChartsView--initDataCenter  devId=" + devId);
        this.mDevId = devId;
    }

    public void initView(Context context) {
        mContext = context;
        LogUtil.i("ThingChartsView--initView");
        // Sets up TimeUtil's date formats before any label can be formatted. onDestroy clears them
        // again with TimeUtil.clear.
        TimeUtil.initSimpleDataFormat();
        // Inflates the layout with this view as parent, so the child lookups below search this
        // view's own tree.
        View mView = View.inflate(mContext, R.layout.view_thing_smart_charts, this);
        mLlChart = mView.findViewById(R.id.ll_chart_bg);
        mSenseChart = mView.findViewById(R.id.sensor_chart);
        mTvLeftDate = mView.findViewById(R.id.tv_left_date);
        mTvRightDate = mView.findViewById(R.id.tv_right_date);
    }

    public void notifyRefreshChartView() {
        // Does nothing until setChartControl has run. Each refresh binds the device id again and
        // passes an empty point list, so only the end timestamp comes from this view.
        if (mChartControl != null) {
            LogUtil.i("ThingChartsView--setChartData  mChartControl=" + mChartControl.hashCode());
            mChartControl.bingDevId(mDevId);
            mChartControl.updateChartData(Collections.emptyList(), mEndTimestamp);
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.e("ThingChartsView--onDestroy  chartType=" + mChartSensorType);
        if (mChartControl != null) {
            // Releases the controller and then the data centre for this device. After this the
            // view should not load or refresh again.
            mChartControl.destroy();
        }
        ThingSensorDataCenterManager.getInstance().destroyDataCenter(mDevId);
        TimeUtil.clear();
    }

    /**
     * 设置表盘底色，棍子颜色（标准底色）
     *
     * @param standardPanelBackground 表盘底色
     * @param limitLineColor          限值线颜色
     * @param limitTextColor          限值文本颜色
     * @param lineTextColor           时间线文本颜色
     * @param visibleTimeTextColor    可见时间文本颜色
     */
    public void setBaseThemeColor(int standardPanelBackground, int limitLineColor, int limitTextColor, int lineTextColor,
                                  int visibleTimeTextColor) {
        // Sets the panel background and the colour of both date labels on this view, then passes
        // the remaining colours to the chart.
        setLineChartBg(standardPanelBackground);
        setVisibleTimeTextColor(visibleTimeTextColor);
        getTemHumTrendChart()
                .setBaseThemeColor(limitLineColor, limitTextColor, lineTextColor);
    }

    /**
     * 设置曲线颜色（标准曲线）
     *
     * @param normalCurveLineColor 正常线条颜色
     * @param upperLimitColor      超过阈值最大值或低于阈值最小值线条颜色
     * @param lowerLimitColor      超过阈值最大值或低于阈值最小值线条的渐变颜色
     */
    public void setCurveColor(ChartSensorType type, int normalCurveLineColor, int upperLimitColor, int lowerLimitColor, int avgLimit) {
        // The average-line colour is handled separately because it becomes a stroked drawable
        // rather than a plain colour.
        getTemHumTrendChart().setCurveColor(type, normalCurveLineColor, upperLimitColor, lowerLimitColor);
        setAvgLineColor(type, avgLimit);
    }


    public void setAvgLineColor(ChartSensorType type, int averageLineColor) {

        // The value -1 means no colour was supplied. Temperature then uses the temperature average
        // colour, and every other type uses the humidity one.
        if (averageLineColor == -1) { //未设置value值，使用默认
            if (type == ChartSensorType.tem) {
                averageLineColor = ContextCompat.getColor(mContext, R.color.tem_average_color);
            } else {
                averageLineColor = ContextCompat.getColor(mContext, R.color.hum_average_color);
            }
        }
        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.hum_average_line);
        // mutate gives this drawable its own state, so changing its stroke does not alter other
        // drawables loaded from the same resource.
        gradientDrawable.mutate();
        Resources resources = getResources();
        // Stroke width, dash length and dash gap are all 1dp, which draws a dashed line in the
        // chosen colour.
        gradientDrawable.setStroke((int) resources.getDimension(R.dimen.thing_dp_1), averageLineColor,
                (int) getResources().getDimension(R.dimen.thing_dp_1),
                (int) getResources().getDimension(R.dimen.thing_dp_1));
        setAverageDrawable(gradientDrawable);
    }


    /**
     * 设置点线（延长线）颜色（标准颜色）
     *
     * @param normalCurveLineColor 正常线条颜色
     */
    public void setNormalCurveLineColor(int normalCurveLineColor) {
        getTemHumTrendChart().setCurveNormalLineColor(normalCurveLineColor);
    }

    /**
     * marker背景色（标准背景色）
     *
     * @param standardPanelBackgroundColor 浮标背景色
     * @param markerTextColor              当前值文本颜色
     * @param markerDescTextColor          浮标描述文本颜色
     * @param markerLinesColor             浮标线条颜色
     */
    public void setMarkViewColor(int standardPanelBackgroundColor, int markerTextColor, int markerDescTextColor, int markerLinesColor) {
        getTemHumTrendChart().setMarkViewColor(standardPanelBackgroundColor, markerTextColor, markerDescTextColor, markerLinesColor);
    }


    @Override
    public void setChartType(ChartSensorType chartSensorType) {
        // Must follow initDataCenter, because the scale lookup below reads the schema of mDevId.
        LogUtil.i("ThingChartsView--setChartType  chartType=" + chartSensorType.name() + ",hashCode=" + this.getId() + ",mDeviceId=" + mDevId);
        this.mChartSensorType = chartSensorType;
        if (chartSensorType == ChartSensorType.tem) {
            // The Celsius unit is set first, and then switchTemUnit applies the stored Fahrenheit
            // flag, which may replace it with the Fahrenheit label.
            getTemHumTrendChart().setChartUnit(mContext.getString(R.string.tem_unit_cel));
            int temScale = getSensorScale(mDevId, true);
            LogUtil.i("ThingChartsView--setChartType  temScale=" + temScale);
            // The schema scale sets the chart's device point. For a missing device or code this is
            // 2.
            getTemHumTrendChart().setDevicePoint(temScale);
            getTemHumTrendChart().switchTemUnit(isFahOpen, mContext.getString(isFahOpen ? R.string.tem_unit_fah : R.string.tem_unit_cel));
        } else {
            getTemHumTrendChart().setChartUnit(mContext.getString(R.string.hum_unit));
            int humScale = getSensorScale(mDevId, false);
            LogUtil.i("ThingChartsView--setChartType  humScale=" + humScale);
            getTemHumTrendChart().setDevicePoint(humScale);
        }
        LogUtil.i("ThingChartsView--setChartType  warnL=" + warnL + ",warnH=" + warnH);
        // Applies the stored limits, low first and then high, including any values given through
        // setWarnValue before the type was known.
        getTemHumTrendChart().setSensorMinMaxValue(warnL, warnH);
        // The chart is told its type last, after unit, point and limits are all set.
        getTemHumTrendChart().setChartType(chartSensorType);
    }

    /**
     * 设置表盘底色，棍子颜色（标准底色）
     */
    public void setLineChartBg(int bgColor) {
        // This requires the background of the chart container in the layout to be a
        // GradientDrawable. The colour is changed in place on that background.
        GradientDrawable gradientDrawable = (GradientDrawable) mLlChart.getBackground();
        gradientDrawable.setColor(bgColor);
    }

    /**
     * 设置可见时间文字颜色（标准字色，50%透明为次字色）
     *
     * @param textColor 文字颜色
     */
    public void setVisibleTimeTextColor(int textColor) {
        mTvLeftDate.setTextColor(textColor);
        mTvRightDate.setTextColor(textColor);
    }

    /**
     * 切换华摄氏度
     */
    @Override
    public void switchTemUnit(boolean isFahOpen) {
        // The flag is always stored so that a later setChartType uses it. It is forwarded to the
        // chart only when the chart is already showing temperature.
        this.isFahOpen = isFahOpen;
        LogUtil.i("ThingChartsView--switchTemUnit  isFahOpen=" + isFahOpen + ",type=" + mChartSensorType);
        if (mChartSensorType != null) {
            if (mChartSensorType == ChartSensorType.tem) {
                getTemHumTrendChart().switchTemUnit(isFahOpen, mContext.getString(isFahOpen ? R.string.tem_unit_fah : R.string.tem_unit_cel));
            }
        }
    }

    @Override
    public void setIntervalType(DataGroup dataGroup) {
        LogUtil.i("ThingChartsView--setIntervalType  dataGroup=" + dataGroup);
        if (dataGroup == null) {
            return;
        }
        // The group is stored even without a controller, so date labels can be normalised once
        // time-change callbacks arrive.
        this.mDataGroup = dataGroup;
        ThingIntervalType intervalType = getInterValTypeByDataGroup(dataGroup);
        if (mChartControl != null) {
            mChartControl.switchTimeIntervalType(intervalType);
        }
    }

    @Override
    public void setWarnValue(float warnHigh, float warnLow) {
        LogUtil.i("ThingChartsView--setWarnValue  warnHigh=" + warnHigh + ",warnLow=" + warnLow + ",type=" + mChartSensorType);
        // The stored values are reused by setChartType. Note that the chart receives the low value
        // first.
        warnH = warnHigh;
        warnL = warnLow;
        if (mChartSensorType != null) {
            getTemHumTrendChart().setSensorMinMaxValue(warnLow, warnHigh);
        }
    }

    @Override
    public void startLoadData(int faultTime, ViewRequestDataCallback callback) {
        LogUtil.i("ThingChartsView--startLoadData  faultTime=" + faultTime + ",mChartSensorType=" + mChartSensorType);
        // faultTime is passed to the data centre as its day count.
        startSyncDataWithMemoryCache(faultTime, callback);
    }

    @Override
    public void setChartControl(ThingChartController control) {
        // Makes the current time the end of the visible range until the data centre reports a
        // later timestamp.
        mEndTimestamp = System.currentTimeMillis();
        mChartControl = control;
        LogUtil.i("ThingChartsView--initChartControl  mChartControl=" + control.hashCode());
        control.setChartListener(new ChartListener() {
            @Override
            public void beScale() {
                // Clearing the dimension makes setBottomTimeInfo show the exact scaled range
                // instead of a range snapped to a day, week, month or year.
                mDataGroup = null;
                if (mChartScaling != null) {
                    mChartScaling.beScale();
                }
            }

            @Override
            public void timeChange(long startTimestamp, long endTimestamp, ThingIntervalType dataInterval) {
                // Label format follows the interval the controller reports, not the stored
                // dimension.
                setBottomTimeInfo(mDataGroup, startTimestamp, endTimestamp, dataInterval);
            }
        });
    }

    @Override
    public void setInitChartParams(HashMap<String, Object> info) {
        LogUtil.i("ThingChartsView--setInitChartParams  info=" + info.toString());
        // Each colour is read from info with a ThemeConstant default. The key "bg" here is the
        // panel background and is read by a different helper than the marker's "bg" below.
        setBaseThemeColor(SensorChartsThemeUtils.getBaseColorValue(info, "bg",
                ThemeConstant.DEFAULT_BASE_BG_COLOR), SensorChartsThemeUtils.getBaseColorValue(info,
                "limitLineColor", ThemeConstant.DEFAULT_BASE_LIMIT_LINE), SensorChartsThemeUtils.getBaseColorValue(info,
                "limitTextColor", ThemeConstant.DEFAULT_BASE_LIMIT_TEXT), SensorChartsThemeUtils.getBaseColorValue(info,
                "timeLineTextColor", ThemeConstant.DEFAULT_BASE_TIME_LINE_TEXT), SensorChartsThemeUtils.getBaseColorValue(info,
                "visibleTimeTextColor", ThemeConstant.DEFAULT_BASE_VISIBLE_TIME_TEXT));

        // The normal-curve and average colours have no default. The average colour is passed on to
        // setAvgLineColor, which treats -1 as not set.
        int normalCurveColor = SensorChartsThemeUtils.getCurveColorValue(info, "curveNormalColor", null);
        int upperLimitColor = SensorChartsThemeUtils.getCurveColorValue(info, "curveUpperLimitColor", ThemeConstant.DEFAULT_CURVE_UPPER_LIMIT);
        int lowerLimitColor = SensorChartsThemeUtils.getCurveColorValue(info, "curveLowerLimitColor", ThemeConstant.DEFAULT_CURVE_LOWER_LIMIT);
        int averageLineColor = SensorChartsThemeUtils.getCurveColorValue(info, "avgLineColor", null);
        // The curve type comes from info's "chartType" entry, not from mChartSensorType, and
        // reading it also updates the stored chartType field.
        setCurveColor(getCurrentType(info), normalCurveColor, upperLimitColor, lowerLimitColor, averageLineColor);

        setMarkViewColor(SensorChartsThemeUtils.getMarkerViewColorValue(info, "bg", ThemeConstant.DEFAULT_MARKER_BG),
                SensorChartsThemeUtils.getMarkerViewColorValue(info, "markerTextColor", ThemeConstant.DEFAULT_MARKER_TEXT),
                SensorChartsThemeUtils.getMarkerViewColorValue(info, "markerDescTextColor", ThemeConstant.DEFAULT_MARKER_DESC_TEXT),
                SensorChartsThemeUtils.getMarkerViewColorValue(info, "markerLinesColor", ThemeConstant.DEFAULT_MARKER_LINES_COLOR));
    }

    @Override
    public void setChartScalingListener(chartScaling chartScaling) {
        // Stores the listener that receives beScale when the controller reports a scale gesture.
        // Passing null stops those notifications.
        mChartScaling = chartScaling;
    }

    /**
     * Callback for hosts that need to know when the user has scaled the chart. It runs after the
     * view has already dropped its selected dimension.
     */
    public interface chartScaling {
        void beScale();
    }

    private chartScaling mChartScaling;
}
