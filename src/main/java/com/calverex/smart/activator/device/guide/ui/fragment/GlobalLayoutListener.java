/*
 * Reacts to layout passes on a view tree, with one listener class shared by several screens. The
 * action code decides which type the stored target is cast to and what runs. Codes 0 to 2 hand the
 * watched view to a method tied to the target. Codes 3 and above judge whether the soft keyboard
 * is open by comparing the view's bottom with the visible window frame, and they act only when it
 * is closed.
 */
package com.calverex.smart.activator.device.guide.ui.fragment;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import com.calverex.smart.activator.input.wifi.fragment.InputWifiHomeFragment;
import com.calverex.smart.sharedevice.ui.AddShareMainActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.WriteLogisticsActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.SkuPickDialog;

import java.util.Objects;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int action;
    public final View view;
    /**
     * Held as Object; its real type must match the action code, or the cast in onGlobalLayout
     * throws ClassCastException.
     */
    public final Object target;

    public GlobalLayoutListener(Object obj, View view, int i) {
        this.action = i;
        this.target = obj;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // Starting values for the two keyboard checks below: the logistics flag starts true and is
        // cleared, while the SKU flag starts false and is set.
        boolean skuKeyboardShown = false;
        boolean logisticsKeyboardShown = true;
        switch (this.action) {
            case 0:
                ((WifiInputFragment) this.target).handleKeyboardVisibilityChange(this.view);
                return;
            case 1:
                ((InputWifiHomeFragment) this.target).onGlobalLayoutChanged(this.view);
                return;
            case 2:
                // Here the target is a View, which the static adjustment receives alongside the
                // watched view.
                AddShareMainActivity.adjustForKeyboard(this.view, (View) this.target);
                return;
            case 3:
                WriteLogisticsActivity writeLogisticsActivity = (WriteLogisticsActivity) this.target;
                View view = this.view;
                int i = WriteLogisticsActivity.DEFAULT_INDEX;
                // Fails early with NullPointerException if no target was given.
                Objects.requireNonNull(writeLogisticsActivity);
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
                // The keyboard counts as shown when the view extends more than 100 dp below the
                // visible frame; for example, at density 3.0 the gap must exceed 300 px, so a 250
                // px gap means hidden.
                if (!(view.getBottom() - rect.bottom > displayMetrics.density * 100.0f)) {
                    logisticsKeyboardShown = false;
                }
                if (!logisticsKeyboardShown) {
                    NestedScrollView nestedScrollView = writeLogisticsActivity.rootScrollView;
                    // With the keyboard closed, scrolls the root scroll view to a vertical offset
                    // equal to its own height, bringing lower content into view.
                    nestedScrollView.smoothScrollTo(0, nestedScrollView.getHeight());
                    return;
                }
                return;
            default:
                SkuPickDialog skuPickDialog = (SkuPickDialog) this.target;
                View skuView = this.view;
                int skuIndex = SkuPickDialog.DEFAULT_ZERO;
                Objects.requireNonNull(skuPickDialog);
                Rect skuRect = new Rect();
                skuView.getWindowVisibleDisplayFrame(skuRect);
                DisplayMetrics skuDisplayMetrics = skuView.getResources().getDisplayMetrics();
                int bottom = skuView.getBottom() - skuRect.bottom;
                // Same 100 dp rule as above; at density 2.0, a gap of 201 px counts as the
                // keyboard being shown.
                if (bottom > skuDisplayMetrics.density * 100.0f) {
                    skuKeyboardShown = true;
                }
                // Once the keyboard is hidden, an empty quantity field is reset to 1; a non-empty
                // value, or any value while the keyboard is open, is kept.
                if (!skuKeyboardShown && skuPickDialog.quantityInput.getText().toString().length() == 0) {
                    skuPickDialog.quantityInput.setText("1");
                    return;
                }
                return;
        }
    }

    /**
     * Shortcut for action 2, where the second view becomes the target passed to the keyboard
     * adjustment.
     */
    public GlobalLayoutListener(View view, View target) {
        this.action = 2;
        this.view = view;
        this.target = target;
    }
}
