/*
 * Handles clicks on the shop home screen, choosing its action from an integer id fixed at
 * construction, so one class serves many views. Ids 0 and 6, and any unlisted id, write 1 into the
 * view model's tab index LiveData. Ids 1 to 4 select a tab on the activity. Id 5 puts the search
 * title bar into search mode and installs an id-7 listener on its right text, so ids 5 and 7 work
 * as a toggle pair.
 */
package com.belnovia.belnovia.business.shop.home.ui;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.aldetec.hanwei.common.widgets.title.SearchTitleBar;
import com.belnovia.belnovia.R;

import listeners.ShopSearchEditorActionListener;

/**
 * 首页行为监听
 */
public final class ShopHomeClickListener implements View.OnClickListener {
    public final ShopHomeActivity activity;
    /**
     * Chooses the branch in onClick; it cannot change after construction.
     */
    public final int actionId;

    public ShopHomeClickListener(ShopHomeActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                activity.viewModel.tabIndexData.setValue(1);
                break;
            }
            case 1: {
                // Ids 1 to 4 each select tab actionId minus 1, e.g. id 3 selects tab 2.
                activity.selectTab(0);
                break;
            }
            case 2: {
                activity.selectTab(1);
                break;
            }
            case 3: {
                activity.selectTab(2);
                break;
            }
            case 4: {
                activity.selectTab(3);
                break;
            }
            case 5: {
                //商铺搜索
                SearchTitleBar bar = activity.searchTitleBar;
                // Hides the title, both icons and shows the search input, so the bar holds only
                // the search field and the right text.
                bar.label.setVisibility(View.GONE);
                bar.leftIcon.setVisibility(View.GONE);
                bar.rightIcon.setVisibility(View.GONE);
                bar.searchBar.setVisibility(View.VISIBLE);
                String string = activity.getResources().getString(R.string.search_cancel);
                bar.rightText.setText(string);
                // The right text becomes "cancel", and its new listener uses id 7, so the next tap
                // on it calls showSearchTitleBar.
                bar.setRightTextClickListener(new ShopHomeClickListener(activity, 7));
                activity.searchTitleBar.searchBar.setRequestFocus(true);
                activity.searchTitleBar.searchBar.setHint(activity.getString(R.string.order_list_search_hint));
                activity.searchTitleBar.searchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                // Keyboard search actions go to the shop search listener with mode 2, because the
                // IME action was set to search just above.
                activity.searchTitleBar.searchBar.setOnEditorActionListener(new ShopSearchEditorActionListener(activity, 2));
                break;
            }
            case 6: {
                activity.viewModel.tabIndexData.setValue(1);
                break;
            }
            case 7: {
                //取消搜索
                activity.showSearchTitleBar();
                break;
            }
            default:
                // Any id outside 0 to 7 falls back to the same tab-index write as ids 0 and 6.
                activity.viewModel.tabIndexData.setValue(1);
                break;
        }
    }

}
