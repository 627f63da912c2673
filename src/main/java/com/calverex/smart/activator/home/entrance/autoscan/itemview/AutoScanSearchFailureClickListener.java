/*
 * Sends a click to one of two handlers on the given AutoScanSearchFailureItemView, picked by the
 * click type fixed at construction.
 */
package com.calverex.smart.activator.home.entrance.autoscan.itemview;

import android.view.View;

public final class AutoScanSearchFailureClickListener implements View.OnClickListener {
    public final int clickType;
    public final AutoScanSearchFailureItemView itemView;

    public AutoScanSearchFailureClickListener(AutoScanSearchFailureItemView autoScanSearchFailureItemView, int clickType) {
        this.clickType = clickType;
        this.itemView = autoScanSearchFailureItemView;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 calls handlePrimaryClick, and any other value, including negatives, goes to
        // handleSecondaryClick.
        switch (this.clickType) {
            case 0:
                this.itemView.handlePrimaryClick(view);
                break;
            default:
                this.itemView.handleSecondaryClick(view);
                break;
        }
    }
}
