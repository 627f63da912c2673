/*
 * Relays NumberPicker value changes to one of three static handlers on DeviceCalTypeActivity,
 * passing the shared int array along with the picker's old and new values.
 */
package com.calverex.smart.scene.device.datapoint.detail;

import com.calverex.smart.uispecs.component.NumberPicker;

public final class DeviceCalTypeValueChangeListener implements NumberPicker.OnValueChangeListener {
    public final int mode;

    public final DeviceCalTypeActivity activity;

    public final int[] values;

    public DeviceCalTypeValueChangeListener(int[] iArr, DeviceCalTypeActivity deviceCalTypeActivity, int mode) {
        this.mode = mode;
        this.values = iArr;
        this.activity = deviceCalTypeActivity;
    }

    /**
     * Shorthand for mode 1; note that the three-argument constructor takes the array first, while
     * this one takes the activity first.
     */
    public DeviceCalTypeValueChangeListener(DeviceCalTypeActivity deviceCalTypeActivity, int[] iArr) {
        this.mode = 1;
        this.activity = deviceCalTypeActivity;
        this.values = iArr;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        switch (this.mode) {
            case 0:
                // Modes 0 and 2 pass the array before the activity, mode 1 passes the activity
                // first, and any value other than 0 or 1 uses the third handler.
                DeviceCalTypeActivity.onFirstPickerValueChange(this.values, this.activity, numberPicker, oldVal, newVal);
                break;
            case 1:
                DeviceCalTypeActivity.onSecondPickerValueChange(this.activity, this.values, numberPicker, oldVal, newVal);
                break;
            default:
                DeviceCalTypeActivity.onThirdPickerValueChange(this.values, this.activity, numberPicker, oldVal, newVal);
                break;
        }
    }
}
