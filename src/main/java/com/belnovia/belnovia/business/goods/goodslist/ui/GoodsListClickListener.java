/*
 * One click listener class serves several controls of GoodsListActivity, with an action code fixed
 * at construction choosing the branch. It works directly on the activity's public fields. Code 0
 * closes the screen, 1 opens search, 2 toggles list and grid layout, 3 opens the filter popup, 4
 * re-sorts by default, 5 sorts by sales and any other value sorts by price. The sort branches
 * share an order of steps: reset both refresh layouts, put the request back on page 1, set the
 * sort fields, hide the content, show loading and call initData.
 */
package com.belnovia.belnovia.business.goods.goodslist.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.activator.device.guide.ui.view.PopupDismissListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

public final class GoodsListClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value other than 0 to 5 takes the price-sort default
     * branch.
     */
    public final int action;
    public final GoodsListActivity activity;

    public GoodsListClickListener(GoodsListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Every case ends in return, so no branch falls through into the next.
        switch (action) {
            case 0:
                final GoodsListActivity goodsListActivity = activity;
                goodsListActivity.finish();
                return;
            case 1:
                final GoodsListActivity goodsListActivity2 = activity;
                // The SearchColumClick event is recorded with the page title before navigation
                // starts.
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("page_title", goodsListActivity2.getString(R.string.goods_list_title));
                sensorsHelper.track2("SearchColumClick");
                // Navigating with request code 1 starts the search page for a result, passing the
                // current keyword and a flag marking the goods list as the origin.
                ARouter.getInstance().build("/view/search")
                        .withBoolean("from_goods_list", true)
                        .withString("key_search_words", goodsListActivity2.keyWord)
                        .navigation(goodsListActivity2, 1);
                return;
            case 2:
                final GoodsListActivity goodsListActivity3 = activity;
                // switching between list and grid layout drops the existing adapters
                goodsListActivity3.goodsListAdapter = null;
                goodsListActivity3.goodsGridAdapter = null;
                goodsListActivity3.guessListAdapter = null;
                goodsListActivity3.guessGridAdapter = null;
                // With sortReset false, the data observer clears goodsList before adding the next
                // response, so the new layout starts from a fresh page.
                goodsListActivity3.sortReset = false;
                boolean listMode = !goodsListActivity3.isListMode;
                goodsListActivity3.isListMode = listMode;
                // After the toggle, the icon shows the other layout's glyph: grid mode gets the
                // list icon and list mode the grid icon. isGuessMode then decides whether the
                // guess lists or the main goods lists are rebuilt.
                if (!listMode) {
                    goodsListActivity3.statusIcon.setText(goodsListActivity3.getResources().getString(R.string.icon_font_goods_list));
                    if (goodsListActivity3.isGuessMode) {
                        goodsListActivity3.initGuessGridList();
                        return;
                    } else {
                        goodsListActivity3.initGridList();
                        return;
                    }
                } else {
                    goodsListActivity3.statusIcon.setText(goodsListActivity3.getResources().getString(R.string.icon_font_goods_grid));
                    if (goodsListActivity3.isGuessMode) {
                        goodsListActivity3.initGuessList();
                        return;
                    } else {
                        goodsListActivity3.initGoodsList();
                        return;
                    }
                }
            case 3:
                final GoodsListActivity goodsListActivity4 = activity;
                // Opening the filter highlights the sales filter text and icon; the popup is built
                // only once, with event listener code 8, and reused afterwards.
                goodsListActivity4.salesFiltrateText.setTextColor(goodsListActivity4.getResources().getColor(R.color.color_e74d4d, null));
                goodsListActivity4.salesFiltrateIcon.setTextColor(goodsListActivity4.getResources().getColor(R.color.color_e74d4d, null));
                if (goodsListActivity4.filtratePopupWindow == null) {
                    goodsListActivity4.filtratePopupWindow = new FiltratePopupWindow(goodsListActivity4, new GoodsListEventListener(goodsListActivity4, 8));
                }
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Categories are set from
                // goodsFilterBean on every open, so the latest filter data stored by the data
                // observer is shown. The dismiss listener (code 2) is attached after showing.
                goodsListActivity4.filtratePopupWindow.setWidth(-1);
                goodsListActivity4.filtratePopupWindow.setHeight(-2);
                goodsListActivity4.filtratePopupWindow.setFocusable(true);
                goodsListActivity4.filtratePopupWindow.setCategories(goodsListActivity4.goodsFilterBean);
                goodsListActivity4.filtratePopupWindow.showAsDropDown(goodsListActivity4.lineView);
                goodsListActivity4.filtratePopupWindow.setOnDismissListener(new PopupDismissListener(goodsListActivity4, 2));
                return;
            case 4:
                final GoodsListActivity goodsListActivity5 = activity;
                // Both refresh layouts are reset so the next load can page again after a load
                // reached the end.
                goodsListActivity5.contentRefreshLayout.closeHeaderOrFooter();
                goodsListActivity5.contentRefreshLayout.resetNoMoreData();
                goodsListActivity5.guessRefreshLayout.closeHeaderOrFooter();
                goodsListActivity5.guessRefreshLayout.resetNoMoreData();
                goodsListActivity5.sortByDefault();
                return;
            case 5:
                final GoodsListActivity goodsListActivity6 = activity;
                goodsListActivity6.contentRefreshLayout.closeHeaderOrFooter();
                goodsListActivity6.contentRefreshLayout.resetNoMoreData();
                goodsListActivity6.guessRefreshLayout.closeHeaderOrFooter();
                goodsListActivity6.guessRefreshLayout.resetNoMoreData();
                // Sales sort: back to page 1, then saleSort 2 with the discount and price sorts
                // cleared. resetSortColors runs before the highlight changes.
                goodsListActivity6.reqGoodsListForm.setPage(1);
                goodsListActivity6.resetSortColors();
                goodsListActivity6.reqGoodsListForm.setSaleSort(2);
                goodsListActivity6.reqGoodsListForm.setShopDiscount(0);
                goodsListActivity6.reqGoodsListForm.setPriceSort(0);
                // The content stays hidden behind the loading indicator until the response
                // arrives.
                goodsListActivity6.contentRefreshLayout.setVisibility(View.GONE);
                goodsListActivity6.sortReset = false;
                goodsListActivity6.showCommonLoading();
                goodsListActivity6.initData();
                return;
            default:
                final GoodsListActivity goodsListActivity7 = activity;
                goodsListActivity7.contentRefreshLayout.closeHeaderOrFooter();
                goodsListActivity7.contentRefreshLayout.resetNoMoreData();
                goodsListActivity7.guessRefreshLayout.closeHeaderOrFooter();
                goodsListActivity7.guessRefreshLayout.resetNoMoreData();
                // Price sort clears the sales sort and discount and highlights only the price
                // label.
                goodsListActivity7.reqGoodsListForm.setPage(1);
                goodsListActivity7.reqGoodsListForm.setSaleSort(0);
                goodsListActivity7.reqGoodsListForm.setShopDiscount(0);
                goodsListActivity7.synthesizeText.setTextColor(ContextCompat.getColor(goodsListActivity7, R.color.color_333333));
                goodsListActivity7.salesVolumeText.setTextColor(ContextCompat.getColor(goodsListActivity7, R.color.color_333333));
                goodsListActivity7.salesPriceText.setTextColor(ContextCompat.getColor(goodsListActivity7, R.color.common_color_e74d4d));
                // isGuessListMode acts here as the price-direction toggle: true sends priceSort 1
                // with the up arrow and false sends 2 with the down arrow, and then the flag is
                // flipped. Starting from false, the first tap sorts down and the second sorts up.
                if (goodsListActivity7.isGuessListMode) {
                    goodsListActivity7.reqGoodsListForm.setPriceSort(1);
                    goodsListActivity7.salesPriceArrow.setImageResource(R.drawable.ic_good_price_up);
                } else {
                    goodsListActivity7.reqGoodsListForm.setPriceSort(2);
                    goodsListActivity7.salesPriceArrow.setImageResource(R.drawable.ic_good_price_down);
                }
                goodsListActivity7.isGuessListMode = !goodsListActivity7.isGuessListMode;
                goodsListActivity7.contentRefreshLayout.setVisibility(View.GONE);
                goodsListActivity7.sortReset = false;
                goodsListActivity7.showCommonLoading();
                goodsListActivity7.initData();
                return;
        }
    }
}
