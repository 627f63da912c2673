package com.calverex.smart.uispec.list.plug.text.switchbt;

import android.widget.CompoundButton;

/** The switch of a row was turned; the row's bean already holds the new state. */
public interface OnSwitchListener {
    void onSwitchChanged(CompoundButton buttonView, boolean isChecked, SwitchTextViewHolder holder, SwitchTextBean bean);
}
