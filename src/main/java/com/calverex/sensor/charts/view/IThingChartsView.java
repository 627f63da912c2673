package com.calverex.sensor.charts.view;

import com.calverex.sensor.ChartSensorType;
import com.calverex.sensor.charts.bean.DataGroup;
import com.calverex.sensor.charts.core.ThingChartController;

import java.util.HashMap;

/** What the RN chart manager sets on a chart view. */
public interface IThingChartsView {
    ThingTemHumSmartChart getTemHumTrendChart();

    void initDataCenter(String devId);

    void onDestroy();

    void setChartType(ChartSensorType chartSensorType);

    void switchTemUnit(boolean isFahOpen);

    void setIntervalType(DataGroup dataGroup);

    void setWarnValue(float warnHigh, float warnLow);

    void startLoadData(int faultTime, ViewRequestDataCallback callback);

    void setChartControl(ThingChartController control);

    void setInitChartParams(HashMap<String, Object> info);

    void setChartScalingListener(ThingChartsView.chartScaling chartScaling);
}
