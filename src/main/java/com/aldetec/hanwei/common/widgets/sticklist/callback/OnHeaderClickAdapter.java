/*
 * Empty implementation of both header click callbacks; the final methods do nothing.
 */
package com.aldetec.hanwei.common.widgets.sticklist.callback;

public class OnHeaderClickAdapter implements OnHeaderClickListener {
    @Override
    public final void onHeaderClick() {
    }

    @Override
    public final void onHeaderLongClick() {
    }
}
