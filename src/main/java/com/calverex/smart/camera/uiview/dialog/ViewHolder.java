package com.calverex.smart.camera.uiview.dialog;

import android.view.View;
import android.widget.NumberPicker;

/** The inflated layout of a BaseDialog, with setters for its views by id. */
public class ViewHolder {
    private final View mConvertView;

    public ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        mConvertView.findViewById(viewId).setOnClickListener(listener);
    }

    public void setNumberPickStartAndEndValue(int viewId, int min, int max) {
        NumberPicker picker = mConvertView.findViewById(viewId);
        picker.setMinValue(min);
        picker.setMaxValue(max);
    }

    public void setNumberPickerCurValue(int viewId, int value) {
        ((NumberPicker) mConvertView.findViewById(viewId)).setValue(value);
    }

    /** Names the picker's values: the first name for its lowest value and so on. */
    public void setNumberPickDisplay(int viewId, String[] names) {
        ((NumberPicker) mConvertView.findViewById(viewId)).setDisplayedValues(names);
    }

    public void setOnValueChangeListener(int viewId, NumberPicker.OnValueChangeListener listener) {
        ((NumberPicker) mConvertView.findViewById(viewId)).setOnValueChangedListener(listener);
    }
}
