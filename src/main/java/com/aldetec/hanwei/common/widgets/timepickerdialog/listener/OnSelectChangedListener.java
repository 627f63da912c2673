package com.aldetec.hanwei.common.widgets.timepickerdialog.listener;

/**
 * Gets the index picked on each wheel, first wheel first, when the picker is confirmed.
 */
public interface OnSelectChangedListener {

    void onSelectChanged(int... indexes);
}
