package com.calverex.smart.rnplugin.trctchartsmanager;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

/** What the sensor chart view manager answers: its props and the events it sends to JS. */
public interface ITRCTChartsManagerSpec<T extends View> {
    void onChartRangeChanged(View view, WritableMap value);

    void onSyncBleDataProgressChanged(View view, WritableMap value);

    void onSyncDataStatusChanged(View view, WritableMap value);

    void setInitChart(T view, ReadableMap initParams);

    void setWarnInfo(T view, ReadableMap warnInfo);

    void setExit(T view, boolean exit);

    void setIsCelsius(T view, boolean isCelsius);

    void setTimeType(T view, int timeType);
}
