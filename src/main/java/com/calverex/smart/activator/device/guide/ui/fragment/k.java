package com.calverex.smart.activator.device.guide.ui.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.belnovia.belnovia.business.aftermarket.mine.ui.WriteLogisticsActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.SkuPickDialog;

/**
 * Watches a screen's content for the soft keyboard: when the keyboard goes away, the screen's
 * text field gives up its focus (and so its cursor). Kind 3 is the return-logistics screen's
 * tracking number, kind 4 the SKU picker's quantity.
 */
public final class k implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object host;
    public final View root;
    public final int kind;
    /** Whether the keyboard was up at the last layout. */
    public boolean keyboardShown;

    public k(Object host, View root, int kind) {
        this.host = host;
        this.root = root;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getRootView().getHeight();
        // A keyboard covers well over a seventh of the screen; smaller gaps are system bars.
        boolean shown = screenHeight - visible.bottom > screenHeight / 7;
        if (keyboardShown && !shown) {
            switch (kind) {
                case 3:
                    ((WriteLogisticsActivity) host).expressNoEdit.clearFocus();
                    break;
                case 4:
                default:
                    SkuPickDialog dialog = (SkuPickDialog) host;
                    if (dialog.quantityInput != null) {
                        dialog.quantityInput.clearFocus();
                    }
                    break;
            }
        }
        keyboardShown = shown;
    }
}
