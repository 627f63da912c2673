/*
 * Callbacks for a header click and long click, neither carrying arguments.
 */
package com.aldetec.hanwei.common.widgets.sticklist.callback;

public interface OnHeaderClickListener {
    void onHeaderClick();

    void onHeaderLongClick();
}
