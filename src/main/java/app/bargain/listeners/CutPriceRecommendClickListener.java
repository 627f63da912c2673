/*
 * Binds one row of the continue-cut-price recommendation adapter to a click: it takes the adapter
 * item at the stored position, casts it to ContinueCutRecommendBean.ListBean and has the adapter
 * open that goods detail. Mode is stored, but every value takes the same path.
 */
package app.bargain.listeners;

import android.view.View;

import com.belnovia.belnovia.business.bargain.mine.model.ContinueCutRecommendBean;
import com.belnovia.belnovia.business.bargain.mine.ui.ContinueCutPriceRecmmendAdapter;

public final class CutPriceRecommendClickListener implements View.OnClickListener {
    public final ContinueCutPriceRecmmendAdapter adapter;
    public final int position;
    public final int mode;

    public CutPriceRecommendClickListener(ContinueCutPriceRecmmendAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View view) {
        switch (mode) {
            default:
                // The position is fixed when the listener is built, so a click reads whatever item
                // sits at that index at click time.
                adapter.navigateToGoodsDetail((ContinueCutRecommendBean.ListBean) adapter.items.get(position));
                break;
        }
    }
}
