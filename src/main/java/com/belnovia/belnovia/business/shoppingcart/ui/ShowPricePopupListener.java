package com.belnovia.belnovia.business.shoppingcart.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syverio.commonutilslib.UiUtil;
import com.calverex.smart.activator.device.guide.ui.view.PopupDismissListener;

/**
 * Shows a price-detail popup above the cart's bottom bar and dims the fragment through
 * updateShadowVisibility(0.5). The first click creates the PopupWindow and stores it in
 * fragment.popupWindow. Later clicks reuse that window, replacing only its content with a view
 * built from this listener's title, detail, price text and price.
 */
public final class ShowPricePopupListener implements View.OnClickListener {
    public final ShoppingCartFragment fragment;
    public final String title;
    public final String detail;
    public final String priceText;
    public final double price;

    public ShowPricePopupListener(ShoppingCartFragment fragment,
                                  String title, String detail,
                                  String priceText, double price) {
        this.fragment = fragment;
        this.title = title;
        this.detail = detail;
        this.priceText = priceText;
        this.price = price;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow window = fragment.popupWindow;
        Float alpha = 0.5F;
        if (window == null) {
            // 首次显示时创建弹窗
            String priceValue = String.valueOf(price);
            fragment.popupWindow = new PopupWindow(fragment.createCouponDetailView(title, detail, priceText, priceValue));
            fragment.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            fragment.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that outside touches, enabled on the next line, can
            // dismiss the popup.
            fragment.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            fragment.popupWindow.setOutsideTouchable(true);
            fragment.popupWindow.setFocusable(true);
            fragment.updateShadowVisibility(alpha);
            // The negative y offset moves the popup up by 325dp from the bar. The value 48 is
            // Gravity.TOP.
            fragment.popupWindow.showAsDropDown(fragment.bottomBar, 0, -UiUtil.dp2px(fragment.activity, 325.0F), 48);
            // The dismiss listener is attached only when the window is created. The reused window
            // keeps it.
            fragment.popupWindow.setOnDismissListener(new PopupDismissListener(fragment, 3));
        } else {
            // Only the content is replaced. Size, focus and the dismiss listener stay as they were
            // set on creation.
            window.setContentView(fragment.createCouponDetailView(title, detail, priceText, String.valueOf(price)));
            fragment.popupWindow.showAsDropDown(fragment.bottomBar, 0, -UiUtil.dp2px(fragment.activity, 325.0F), 48);
            fragment.updateShadowVisibility(alpha);
        }
    }
}
