/*
 * One click handler class serves the four sort and filter controls of HanWeiGoodsListActivity,
 * with clickType choosing the behaviour. Each sort case first resets both the activity page and
 * the request page to 1 and clears every sort flag. It then sets its own sort, recolours the tabs
 * and calls loadData. The filter case instead opens a popup that is created once and kept on the
 * activity. All state it changes lives on the activity, which shares the same request object with
 * loadData.
 */
package com.belnovia.belnovia.business.brand.ui;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.camera.CallbackDispatcher;
import com.calverex.smart.activator.device.guide.ui.view.PopupDismissListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.ui.FiltratePopupWindow;

public final class HanWeiGoodsClickListener implements android.view.View.OnClickListener {
    public final int clickType;
    public final HanWeiGoodsListActivity activity;

    @Override
    public final void onClick(android.view.View view) {
        // 0:综合 1:价格 2:销量 其他:筛选
        final HanWeiGoodsListActivity exam_lis = this.activity;
        switch (clickType) {
            // The combined tab clears all sorts and sets priceAscending back to true, so the next
            // price click starts again with ascending order.
            case 0:
                exam_lis.priceAscending = true;
                exam_lis.synthesizeText.setTextColor(ContextCompat.getColor(exam_lis, R.color.common_color_e74d4d));
                exam_lis.salesVolumeText.setTextColor(ContextCompat.getColor(exam_lis, R.color.color_333333));
                exam_lis.salesPriceText.setTextColor(ContextCompat.getColor(exam_lis, R.color.color_333333));
                exam_lis.salesPriceArrow.setImageResource(R.drawable.ic_good_price_default);
                // Returning to page 1 makes the base observer replace the grid with setNewData
                // instead of appending the new order to the old one.
                exam_lis.page = 1;
                exam_lis.request.setPage(1);
                exam_lis.resetSortFilters();
                exam_lis.loadData();
                return;
            // Price toggles on each click. With priceAscending true it sends price sort 1 and
            // shows the up arrow, then flips the flag. So clicks go 1, 2, 1, and so on.
            case 1:
                final HanWeiGoodsListActivity exam_1 = this.activity;
                final int DEFAULT_VALUE = HanWeiGoodsListActivity.DEFAULT_VALUE7;
                exam_1.page = 1;
                exam_1.request.setPage(1);
                // The reset must come before setPriceSort because it also zeroes the price sort;
                // reversing the order would send no sort.
                exam_1.resetSortFilters();
                exam_1.synthesizeText.setTextColor(ContextCompat.getColor(exam_1, R.color.color_333333));
                exam_1.salesVolumeText.setTextColor(ContextCompat.getColor(exam_1, R.color.color_333333));
                exam_1.salesPriceText.setTextColor(ContextCompat.getColor(exam_1, R.color.color_e74d4d));
                if (exam_1.priceAscending) {
                    exam_1.request.setPriceSort(1);
                    exam_1.salesPriceArrow.setImageResource(R.drawable.ic_good_price_up);
                } else {
                    exam_1.request.setPriceSort(2);
                    exam_1.salesPriceArrow.setImageResource(R.drawable.ic_good_price_down);
                }
                exam_1.priceAscending = !exam_1.priceAscending;
                exam_1.loadData();
                return;
            // The sales tab always sends sale sort 2 and leaves priceAscending untouched, so a
            // later price click continues from its last direction.
            case 2:
                final HanWeiGoodsListActivity exam_2 = this.activity;
                int defaultValue = HanWeiGoodsListActivity.DEFAULT_VALUE7;
                exam_2.page = 1;
                exam_2.request.setPage(1);
                exam_2.synthesizeText.setTextColor(ContextCompat.getColor(exam_2, R.color.color_333333));
                exam_2.salesVolumeText.setTextColor(ContextCompat.getColor(exam_2, R.color.color_e74d4d));
                exam_2.salesPriceText.setTextColor(ContextCompat.getColor(exam_2, R.color.color_333333));
                exam_2.salesPriceArrow.setImageResource(R.drawable.ic_good_price_default);
                // Placed before setSaleSort for the same reason as in the price case: the reset
                // would otherwise clear the sales sort just set.
                exam_2.resetSortFilters();
                exam_2.request.setSaleSort(2);
                exam_2.loadData();
                return;
            // Reached for clickType 3 and for any other value. The filter label and icon are
            // highlighted, then the popup is shown below the filter container.
            default:
                final HanWeiGoodsListActivity exam_3 = this.activity;
                exam_3.filtrateText.setTextColor(ContextCompat.getColor(exam_3, R.color.color_e74d4d));
                exam_3.filtrateIcon.setTextColor(ContextCompat.getColor(exam_3, R.color.color_e74d4d));
                if (exam_3.filtratePopup == null) {
                    exam_3.filtratePopup = new FiltratePopupWindow(exam_3, new CallbackDispatcher(exam_3, 27));
                }
                exam_3.filtratePopup.setFocusable(true);
                // Categories are pushed again on every open, so the popup always shows whatever
                // filterData the activity holds at that moment.
                exam_3.filtratePopup.setCategories(exam_3.filterData);
                exam_3.filtratePopup.showAsDropDown(exam_3.filtrateContainer);
                // The dismiss listener is set again on every click, after the popup is already
                // showing.
                exam_3.filtratePopup.setOnDismissListener(new PopupDismissListener(exam_3, 1));
        }
    }

    public HanWeiGoodsClickListener(HanWeiGoodsListActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }
}
