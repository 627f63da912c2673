/*
 * Handles two back-style actions for the shopping cart adapter, chosen by type: type 0 leaves the
 * cart for the home tab, and any other type dismisses the adapter's bottom dialog.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.view.View;

import com.belnovia.belnovia.R;

public final class ShoppingCartBackClickListener implements View.OnClickListener {
    public final int type;

    public final ShoppingCartAdapter adapter;

    @Override
    public final void onClick(View view) {
        switch (this.type){
            case 0:
                // Adapter type 1 opens the main view through the router with selectTab 0; any
                // other adapter type clicks the home tab container found in the adapter's
                // activity.
                if (this.adapter.type == 1) {
                    com.calverex.smart.android.common.scanhelper.RouteHelper.openWithInt("/view/main", "selectTab", 0);
                } else {
                    this.adapter.activity.findViewById(R.id.rl_app_bottom_tab_home_container).performClick();
                }
                break;
            default:
                this.adapter.bottomDialog.dismiss();
        }
    }

    public ShoppingCartBackClickListener(ShoppingCartAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }
}
