package com.aldetec.hanwei.common.widgets.timepickerdialog.wheel;

/**
 * Told when a wheel has been turned to another item.
 */
public interface OnWheelChangedListener {

    void onChanged();
}
