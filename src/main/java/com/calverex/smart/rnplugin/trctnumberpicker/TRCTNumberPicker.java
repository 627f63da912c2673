/*
 * React Native view manager for the NumberPicker component, configured through a single "values"
 * map prop. In that map, "displayedValues" sets the labels and the upper bound, and "value" and
 * "wrapSelectorWheel" are optional. Each change of selection is sent back to JavaScript as a
 * "topChange" event with the new index. createViewInstance stores the context that onChange needs
 * to reach RCTEventEmitter.
 */
package com.calverex.smart.rnplugin.trctnumberpicker;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.calverex.smart.uispecs.component.NumberPicker;

public class TRCTNumberPicker extends SimpleViewManager<NumberPicker> implements ITRCTNumberPickerSpec<NumberPicker> {

    private static final String TAG = "TRCTNumberPicker";
    /**
     * Keys read from the "values" map.
     */
    private static final String TAG_DISPLAYED_VALUES = "displayedValues";
    private static final String TAG_VALUE = "value";
    private static final String TAG_WRAP_SELECTOR_WHEEL = "wrapSelectorWheel";
    /**
     * Set by createViewInstance; until then onChange drops every event.
     */
    private ReactContext mReactContext;

    @Override
    public void onChange(View v, WritableMap params) {
        if (getReactApplicationContext() == null || v == null){
            return;
        }
        getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(v.getId(), "topChange", params);
    }


    @Override
    public NumberPicker createViewInstance(ThemedReactContext reactContext) {
        mReactContext = reactContext;
        return new NumberPicker(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTNumberPicker";
    }

    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }

    @ReactProp(name = "values")
    @Override
    public void setValues(NumberPicker view, ReadableMap values) {
        // With no "displayedValues" key, or an empty or null array, the whole map is ignored,
        // including "value" and "wrapSelectorWheel".
        if (values.hasKey(TAG_DISPLAYED_VALUES)) {
            ReadableArray array = values.getArray(TAG_DISPLAYED_VALUES);
            int length = array != null ?array.size():0;
            if (length > 0) {
                String[] strArray = new String[length];
                for (int i = 0; i < strArray.length; i++) {
                    strArray[i] = array.getString(i);
                }
                view.setDisplayedValues(strArray);
                // The selection is an index into the labels, so for ["Low","Mid","High"] the max
                // is 2; the minimum is not set here.
                int max = strArray.length -1;
                view.setMaxValue(max);
                if (values.hasKey(TAG_VALUE)) {
                    // "value" is an index into displayedValues, not a label; for the example
                    // above, 1 selects "Mid".
                    view.setValue(values.getInt(TAG_VALUE));
                }
                if (values.hasKey(TAG_WRAP_SELECTOR_WHEEL)) {
                    view.setWrapSelectorWheel(values.getBoolean(TAG_WRAP_SELECTOR_WHEEL));
                }
                // A new listener is installed each time the prop changes and replaces the previous
                // one.
                view.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        WritableMap writableMap = Arguments.createMap();
                        // newVal is the picked index; JavaScript maps it back to a label itself.
                        writableMap.putInt("newIndex", newVal);
                        onChange(picker, writableMap);
                    }
                });
            }
        }
    }
}
