package com.calverex.sensor.charts.core;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.sensor.ChartSensorType;
import com.calverex.sensor.ThingTemHum;
import com.calverex.sensor.charts.ThingIntervalType;
import com.calverex.sensor.charts.ThingTimeLine;
import com.calverex.sensor.charts.callback.ChartListener;
import com.calverex.sensor.charts.view.ThingTemHumSmartChart;

import java.util.List;

/** What a chart view asks of its controller: time lines, curve points, values and gestures. */
public interface IChart {
    void destroy();

    float[] getAllShowValue(ChartSensorType sensorType);

    List<Point> getCurvePathPoints(ChartSensorType type);

    int getPointInTimeX(long timestamp);

    float[] getRealShowValue(ChartSensorType type);

    boolean initChartWidth();

    boolean onTouchEvent(ThingTemHumSmartChart smartChart, MotionEvent event);

    void switchTimeIntervalType(ThingIntervalType intervalType);

    void initChartWidth(int width, int mainDrawViewHeight, int topBaseLineHeight);

    float[] getAllShowValue(ChartSensorType sensorType, float[] arrays);

    float[] getRealShowValue(ChartSensorType type, float[] arrays);

    void bindView(View view);

    void bingDevId(String devId);

    boolean dataPrepared();

    int getCenterCurveY();

    ThingIntervalType getIntervalType();

    ThingTemHum getPointValue(long ts);

    List<ThingTimeLine> getTimeLineSet();

    boolean hasOffsetData();

    boolean isChartMoving();

    boolean noRealData();

    void refreshTime();

    void setChartListener(ChartListener listener);

    void setChartType(ChartSensorType sensorType);

    void updateChartData(List<ThingTemHum> deviceDataList, long lastTimestamp);
}
