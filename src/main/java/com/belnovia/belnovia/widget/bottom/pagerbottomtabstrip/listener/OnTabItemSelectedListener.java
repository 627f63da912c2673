package com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip.listener;

/**
 * Told the index of the tab the user selects, and when the selected tab is tapped again.
 */
public interface OnTabItemSelectedListener {

    void onSelected(int index);

    /** The tab already selected was tapped again. */
    void onReselected();
}
