/*
 * Sends a click to one of two static AutoScanFailureViewHolder handlers by kind, passing the
 * holder along with the clicked view. A kind of 0 goes to onActionButtonClick and any other value
 * to onHelpTextClick.
 */
package com.calverex.smart.activator.home.entrance.autoscan.items;

import android.view.View;

public final class AutoScanFailureClickListener implements View.OnClickListener {

    public final int kind;
    public final AutoScanFailureViewHolder holder;

    public AutoScanFailureClickListener(AutoScanFailureViewHolder autoScanFailureViewHolder, int i) {
        this.kind = i;
        this.holder = autoScanFailureViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            AutoScanFailureViewHolder.onHelpTextClick(this.holder, view);
            return;
        }
        AutoScanFailureViewHolder.onActionButtonClick(this.holder, view);
    }
}
