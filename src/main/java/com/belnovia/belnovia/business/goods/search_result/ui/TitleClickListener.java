/*
 * Handles taps in the search result title bar, with mode choosing the action. Mode 0 records a
 * sensors event and opens the search page with the current keyword. Mode 1 toggles between list
 * and grid display. Any other mode finishes the activity. The toggle keeps the fragment's
 * listStatus and icon text in step and forwards the new status to titleListener.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultTitleBinding;

/**
 * 标题布局点击
 *
 */
public final class TitleClickListener implements View.OnClickListener {

    //0: 搜索栏, 1: 切换列表样式, 其他: 返回
    public final int mode;

    public final SearchResultTitleFragment fragment;

    public TitleClickListener(SearchResultTitleFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // 搜索栏
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("page_title", fragment.getString(R.string.goods_list_title));
                sensorsHelper.track2("SearchColumClick");
                // The search page is started for result with request code 1 from the hosting
                // activity, and from_goods_list is set to true.
                ARouter.getInstance().build("/view/search")
                        .withBoolean("from_goods_list", true)
                        .withString("key_search_words",fragment.keyWord)
                        .navigation(fragment.getActivity(), 1);
                break;
            case 1:
                // The toggle works only while the icon is visible; tapping a hidden icon does
                // nothing.
                if (((AppFragmentSearchResultTitleBinding) fragment.binding).actionIconText.getVisibility() == View.VISIBLE) {
                    // The icon shows the layout the next tap would switch to. After moving to grid
                    // it shows the list icon, and after moving to list it shows the grid icon.
                    if (fragment.listStatus == TitleEvent.ListStatus.LIST_STATUS) {
                        fragment.listStatus = TitleEvent.ListStatus.GRID_STATUS;
                        ((AppFragmentSearchResultTitleBinding) fragment.binding).actionIconText.setText(R.string.icon_font_goods_list);
                    } else {
                        fragment.listStatus = TitleEvent.ListStatus.LIST_STATUS;
                        ((AppFragmentSearchResultTitleBinding) fragment.binding).actionIconText.setText(R.string.icon_font_goods_grid);
                    }
                    if (fragment.titleListener != null) {
                        fragment.titleListener.onListStatusChanged(fragment.listStatus);
                    }
                }
                break;
            default:
                // Back: finishes the hosting activity without setting a result.
                fragment.getActivity().finish();
        }
    }
}
