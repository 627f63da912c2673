/*
 * Turns a click on the continue-cut screen into an activity call chosen by kind: kind 0 opens the
 * order confirmation, and kinds 1, 2 and any other value share the goods.
 */
package app.bargain.listeners;

import android.view.View;

import com.belnovia.belnovia.business.bargain.mine.ui.ContinueCutPriceActivity;

/**
 * 合并点击事件 lambda 表达式生成的合成类
 */
public final class ContinueCutClickListener implements View.OnClickListener {
    /**
     * 方法 0: {@link ContinueCutPriceActivity#startCut()}<br/>
     * 方法 1: {@link ContinueCutPriceActivity#continueCut()}<br/>
     * 方法 2: {@link ContinueCutPriceActivity#continueCut()}<br/>
     */
    public final int kind;
    public final ContinueCutPriceActivity activity;

    public ContinueCutClickListener(ContinueCutPriceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Case 1 and default run the same call, so a kind that needs different behaviour requires
        // its own case before default.
        switch (kind) {
            case 0:
                activity.navigateToConfirmOrder();
                break;
            case 1:
                activity.shareGoods();
                break;
            default:
                activity.shareGoods();
                break;
        }
    }
}
