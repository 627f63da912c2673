/*
 * Exposes TRCTSeekBar to React Native as the view "TYRCTSlider", with each @ReactProp setter
 * forwarding a JS prop to the matching seek bar method. addEventEmitters attaches a listener that
 * turns progress changes and drag ends into "topChange" and "topSlidingComplete" events. These
 * events are sent through RCTEventEmitter and keyed by the view's id. The React context used to
 * send them is captured in createViewInstance, so no event is sent before a view has been created.
 */
package com.calverex.smart.rnplugin.trctslider;

import android.view.View;
import android.widget.SeekBar;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Map;

public class TRCTSlider extends SimpleViewManager<TRCTSeekBar> implements ITRCTSliderSpec<TRCTSeekBar> {
    
    /**
     * Holds the context from the most recent createViewInstance call and is shared by every view
     * this manager creates.
     */
    private ReactContext mReactContext;

    /**
     * 拖动过程出发该方法
     * @param reactContext
     * @param event
     */
    @Override
    public void onChange(View reactContext, WritableMap event) {
        // Skips sending when no view has been created yet or the view is null.
        if (getReactApplicationContext() != null && reactContext != null) {
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(reactContext.getId(), "topChange",
                    event);
        }
    }

    /**
     * 拖动完成触发
     * @param reactContext
     * @param event
     */
    @Override
    public void onSlidingComplete(View reactContext, WritableMap event) {
        if (getReactApplicationContext() != null && reactContext != null) {
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(reactContext.getId(), "topSlidingComplete",
                    event);
        }
    }

    @Override
    public void addEventEmitters(ThemedReactContext context, TRCTSeekBar trctSeekBar) {
        // 添加 拖动监听
        trctSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                WritableMap params = Arguments.createMap();
                // fromUser tells JS whether the change came from a drag or from a programmatic
                // progress change.
                params.putBoolean("fromUser", fromUser);
                // The value sent is the real double from toRealProgress, not the raw step index.
                params.putDouble("value", trctSeekBar.toRealProgress(progress));
                // Keeps the progress image level in step with the thumb while dragging.
                trctSeekBar.setProgress(progress);
                onChange(trctSeekBar, params);
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                WritableMap params = Arguments.createMap();
                // Reports the real value at the position where the drag ended.
                params.putDouble("value", trctSeekBar.toRealProgress(trctSeekBar.getProgress()));
                onSlidingComplete(trctSeekBar, params);
                // Records the drag end as a click for analytics after the JS event has been sent.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }


        });
    }

    @Override
    public  TRCTSeekBar createViewInstance(ThemedReactContext reactContext) {
        mReactContext = reactContext;
        return new TRCTSeekBar(reactContext);
    }

    @Override
    @ReactProp(name = "enabled", defaultBoolean = true)
    public  void setEnabled(TRCTSeekBar view, boolean enabled) {
        view.setEnabled(enabled);
    }

    @Override
    @ReactProp(name = "maximumValue", defaultDouble = 1)
    public  void setMaximumValue(TRCTSeekBar view, double maximumValue) {
        view.setMaxValue(maximumValue);
    }

    @Override
    @ReactProp(name = "minimumValue")
    public  void setMinimumValue(TRCTSeekBar view, double minimumValue) {
        view.setMinValue(minimumValue);
    }

    @Override
    @ReactProp(name = "progress")
    public  void setProgress(TRCTSeekBar view, int progress) {
        view.setProgress(progress);
    }

    @Override
    @ReactProp(name = "step")
    public  void setStep(TRCTSeekBar view, double step) {
        view.setStep(step);
    }

    @Override
    @ReactProp(name = "value")
    public  void setValue(TRCTSeekBar view, double value) {
        view.setValue(value);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name to the onSlidingComplete JS prop; topChange has no entry in
        // this map.
        return MapBuilder.of("topSlidingComplete", MapBuilder.of("registrationName", "onSlidingComplete"));
    }

    @Override
    public String getName() {
        return "TYRCTSlider";
    }

    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }
}
