/*
 * Restores a screen's look when a popup closes, with type choosing how owner is treated. Type 0
 * clears the dim on a ViewGroup. Types 1 and 2 reset a goods list's filter label and icon to
 * color_333333 when no filter remains active. Any other value restores the shopping cart shadow at
 * 1.0f. The owner must match its type, or the cast throws ClassCastException.
 */
package com.calverex.smart.activator.device.guide.ui.view;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.belnovia.belnovia.R;
import com.calverex.smart.activator.ui.kit.utils.ViewUtilKt;
import com.belnovia.belnovia.business.brand.ui.HanWeiGoodsListActivity;
import com.belnovia.belnovia.business.goods.goodslist.ui.GoodsListActivity;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartFragment;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int type;
    public final Object owner;

    @Override
    public final void onDismiss() {
        switch (this.type) {
            case 0:
                ViewUtilKt.clearDim((ViewGroup) this.owner);
                return;
            case 1: {
                HanWeiGoodsListActivity activity = (HanWeiGoodsListActivity) this.owner;
                // Reset the label colours unless the popup state is still selected
                if (!activity.filtratePopup.hasActiveFilter()) {
                    activity.filtrateText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                    activity.filtrateIcon.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                }
                return;
            }
            case 2: {
                // Follows the same rule as case 1, but for the sales filter. Resources.getColor
                // with a theme argument needs API 23 or later, whereas case 1 goes through
                // ContextCompat.
                GoodsListActivity activity = (GoodsListActivity) this.owner;
                if (!activity.filtratePopupWindow.hasActiveFilter()) {
                    activity.salesFiltrateText.setTextColor(activity.getResources().getColor(R.color.color_333333, null));
                    activity.salesFiltrateIcon.setTextColor(activity.getResources().getColor(R.color.color_333333, null));
                }
                return;
            }
            default:
                ((ShoppingCartFragment) this.owner).updateShadowVisibility(1.0f);
                return;
        }
    }

    public PopupDismissListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
