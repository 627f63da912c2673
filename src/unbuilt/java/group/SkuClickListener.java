/*
 * Routes a click to one of four static SkuPopWindow handlers, chosen by the action fixed at
 * construction, and passes along the window and the clicked view.
 */
package group;

import android.view.View;

import com.calverex.smart.group.view.SkuPopWindow;

/**
 * SkuPopWindow 的点击监听器，按 action 分发到对应的处理方法
 */
public final class SkuClickListener implements View.OnClickListener {
    public final int action;
    public final SkuPopWindow popWindow;

    public SkuClickListener(SkuPopWindow popWindow, int action) {
        this.action = action;
        this.popWindow = popWindow;
    }

    @Override
    public final void onClick(View view) {
        // Only 0, 1 and 2 have their own cases; any other action, such as 3 or -1, falls through
        // to onConfirmClick.
        switch (action) {
            case 0:
                SkuPopWindow.onCloseClick(popWindow, view);
                return;
            case 1:
                SkuPopWindow.onOutsideClick(popWindow, view);
                return;
            case 2:
                SkuPopWindow.resetSelection(popWindow, view);
                return;
            default:
                SkuPopWindow.onConfirmClick(popWindow, view);
        }
    }
}
