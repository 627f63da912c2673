package com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip.listener;

/**
 * Told the index of the tab the user selects.
 */
public interface OnTabItemSelectedListener {

    void onSelected(int index);
}
