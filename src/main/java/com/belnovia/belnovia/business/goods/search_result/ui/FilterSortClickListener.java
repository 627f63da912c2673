/*
 * Handles taps on the search result filter bar, where each instance's mode says which item was
 * tapped. Modes 0 to 3 set the fragment's currentFilter sort code and recolor the sort labels so
 * only the chosen one has the highlight color, then call dispatchFilterChange. Mode 4 opens the
 * filtrate popup instead, and higher modes set filterIndex for the community sort row. All state
 * lives on the shared SearchResultFilterFragment, whose binding is cast to
 * AppFragmentSearchResultFilterBinding on every access; this class only writes its fields and
 * views.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.ui.FiltratePopupWindow;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultFilterBinding;

/**
 * 筛选器排序条目点击
 *
 */
public final class FilterSortClickListener implements View.OnClickListener {

    //点击的条目
    public final int mode;

    /**
     * Fragment whose binding, sort fields, filter data and popup this listener reads and writes.
     */
    public final SearchResultFilterFragment fragment;

    public FilterSortClickListener(SearchResultFilterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode maps to currentFilter as 0→0, 1→1, 2→2, 3→3 or 4 depending on price direction, and
        // 4→5. Modes 5 and up change filterIndex instead and leave currentFilter untouched.
        switch (mode) {
            case 0:
                // Comprehensive sort: highlight shopSynthesize, set the other sort labels to the
                // default color and put the price arrow back to its neutral drawable.
                fragment.currentFilter = 0;
                ((AppFragmentSearchResultFilterBinding) fragment.binding).shopSynthesize.setTextColor(Color.parseColor("#FFA813"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).shopVolume.setTextColor(Color.parseColor("#333333"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesPrice.setTextColor(Color.parseColor("#333333"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).shopNewProduct.setTextColor(Color.parseColor("#333333"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).ivAppGoodsListSalesPriceArr.setImageResource(R.drawable.ic_good_price_default);
                // While priceSorted is true the filtrate label and icon keep the highlight color,
                // so an active filter stays marked whichever sort is picked. Otherwise text and
                // icon return to their two separate default colors.
                if (fragment.priceSorted) {
                    ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesFiltrateText.setTextColor(Color.parseColor("#FFA813"));
                    ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesFiltrateIcon.setTextColor(Color.parseColor("#FFA813"));
                } else {
                    ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesFiltrateText.setTextColor(Color.parseColor("#333333"));
                    ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesFiltrateIcon.setTextColor(Color.parseColor("#979797"));
                }
                fragment.dispatchFilterChange();
                break;
            case 1:
                fragment.currentFilter = 1;
                // The sales sort recolors through resetFilterColors rather than setting each view
                // inline as the other modes do.
                fragment.resetFilterColors();
                fragment.dispatchFilterChange();
                break;
            case 2:
                // New-product sort follows the same pattern as mode 0, with shopNewProduct as the
                // highlighted label.
                fragment.currentFilter = 2;
                ((AppFragmentSearchResultFilterBinding) fragment.binding).shopSynthesize.setTextColor(Color.parseColor("#333333"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).shopVolume.setTextColor(Color.parseColor("#333333"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).shopNewProduct.setTextColor(Color.parseColor("#FFA813"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesPrice.setTextColor(Color.parseColor("#333333"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).ivAppGoodsListSalesPriceArr.setImageResource(R.drawable.ic_good_price_default);
                if (fragment.priceSorted) {
                    ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesFiltrateText.setTextColor(Color.parseColor("#FFA813"));
                    ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesFiltrateIcon.setTextColor(Color.parseColor("#FFA813"));
                } else {
                    ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesFiltrateText.setTextColor(Color.parseColor("#333333"));
                    ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesFiltrateIcon.setTextColor(Color.parseColor("#979797"));
                }
                fragment.dispatchFilterChange();
                break;
            case 3://价格
                // page works as a price-direction toggle here. When it is 1, the tap sets it to 0
                // with currentFilter 3 and the up arrow. Any other value sets it to 1 with
                // currentFilter 4 and the down arrow. Example: starting from page 0, successive
                // taps give currentFilter 4, 3, 4, 3.
                if (fragment.page == 1) {
                    fragment.page = 0;
                    fragment.currentFilter = 3;
                    ((AppFragmentSearchResultFilterBinding) fragment.binding).ivAppGoodsListSalesPriceArr.setImageResource(R.drawable.ic_search_good_price_up);
                } else {
                    fragment.page = 1;
                    fragment.currentFilter = 4;
                    ((AppFragmentSearchResultFilterBinding) fragment.binding).ivAppGoodsListSalesPriceArr.setImageResource(R.drawable.ic_search_good_price_down);
                }
                if (fragment.priceSorted) {
                    ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesFiltrateText.setTextColor(Color.parseColor("#FFA813"));
                    ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesFiltrateIcon.setTextColor(Color.parseColor("#FFA813"));
                } else {
                    ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesFiltrateText.setTextColor(Color.parseColor("#333333"));
                    ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesFiltrateIcon.setTextColor(Color.parseColor("#979797"));
                }
                ((AppFragmentSearchResultFilterBinding) fragment.binding).shopSynthesize.setTextColor(Color.parseColor("#333333"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).shopVolume.setTextColor(Color.parseColor("#333333"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).shopNewProduct.setTextColor(Color.parseColor("#333333"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesPrice.setTextColor(Color.parseColor("#FFA813"));
                fragment.dispatchFilterChange();
                break;
            case 4://筛选
                // Opening the filter sets currentFilter 5 and highlights the filtrate label at
                // once, before anything is chosen. It does not call dispatchFilterChange; the
                // popup's listener handles the result.
                fragment.currentFilter = 5;
                ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesFiltrateText.setTextColor(Color.parseColor("#FFA813"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesFiltrateIcon.setTextColor(Color.parseColor("#FFA813"));
                // The popup is built once per fragment and reused on later taps; its listener
                // wraps the fragment.
                if (fragment.filtratePopupWindow == null) {
                    fragment.filtratePopupWindow = new FiltratePopupWindow(fragment.getActivity(), new SearchResultActivityListener(fragment));
                }
                // Size, focus and categories are applied again on every show, so changes to
                // filterListBean since the last open are picked up.
                fragment.filtratePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                fragment.filtratePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                fragment.filtratePopupWindow.setFocusable(true);
                fragment.filtratePopupWindow.setCategories(fragment.filterListBean);
                // Anchored below the filtrate view in the filter bar.
                fragment.filtratePopupWindow.showAsDropDown(((AppFragmentSearchResultFilterBinding) fragment.binding).tvAppGoodsListSalesFiltrate);
                fragment.filtratePopupWindow.setOnDismissListener(PopupDismissListener.FILTER);
                break;
            case 5:
                // Community sort row: filterIndex 1, 2 and 3 highlight communitySynthesize,
                // communityNew and communityHot respectively. Each case sets the other two to the
                // default color, then dispatches.
                fragment.filterIndex = 1;
                ((AppFragmentSearchResultFilterBinding) fragment.binding).communitySynthesize.setTextColor(Color.parseColor("#FFA813"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).communityNew.setTextColor(Color.parseColor("#333333"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).communityHot.setTextColor(Color.parseColor("#333333"));
                fragment.dispatchFilterChange();
                break;
            case 6:
                fragment.filterIndex = 2;
                ((AppFragmentSearchResultFilterBinding) fragment.binding).communitySynthesize.setTextColor(Color.parseColor("#333333"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).communityNew.setTextColor(Color.parseColor("#FFA813"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).communityHot.setTextColor(Color.parseColor("#333333"));
                fragment.dispatchFilterChange();
                break;
            // Any mode outside 0 to 6 lands here, so it selects filterIndex 3.
            default:
                fragment.filterIndex = 3;
                ((AppFragmentSearchResultFilterBinding) fragment.binding).communitySynthesize.setTextColor(Color.parseColor("#333333"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).communityNew.setTextColor(Color.parseColor("#333333"));
                ((AppFragmentSearchResultFilterBinding) fragment.binding).communityHot.setTextColor(Color.parseColor("#FFA813"));
                fragment.dispatchFilterChange();
                break;
        }
    }
}
