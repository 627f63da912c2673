/*
 * Shows order search results under a search title bar, opened through the "/view/searchOrderList"
 * route with the keyword in "search_key_word". The injected keyword prefills the bar and seeds an
 * OrderListFragment. Later searches go through SearchEditorActionListener, which reloads that same
 * fragment.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconEditText;
import com.aldetec.hanwei.common.widgets.title.SearchTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

@Route(path = "/view/searchOrderList")
public class SearchOrderListActivity extends AppBaseActivity {

    public OrderListFragment mOrderListFragment;

    @Autowired(name = "search_key_word")
    public String keyword;

    public IconEditText iTitleSearchEt;


    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_refund_after_market_search;
    }

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        SearchTitleBar searchTitleBar = (SearchTitleBar) factory.create(TitleBarFactory.TYPE_SEARCH);
        searchTitleBar.rightText.setVisibility(View.GONE);
        searchTitleBar.hideRightIcon();
        // Kept so that reloadData and the editor listener can read and set the bar's text.
        iTitleSearchEt = searchTitleBar.searchBar;
        return searchTitleBar.rootView;
    }

    @Override
    public final void reloadData() {
        iTitleSearchEt.setText(keyword);
        iTitleSearchEt.setHint(getResources().getString(R.string.after_market_list_search_hint));
        iTitleSearchEt.setRequestFocus(true);
        // 3 is EditorInfo.IME_ACTION_SEARCH, one of the actions the listener accepts.
        iTitleSearchEt.setImeOptions(3);
        // Mode 1 takes the listener's SearchOrderListActivity branch.
        iTitleSearchEt.setOnEditorActionListener(new SearchEditorActionListener(this, 1));
        mOrderListFragment = OrderListFragment.newInstance(keyword, 0);
        // The fragment must be stored in mOrderListFragment before any search, since the listener
        // calls refreshList on it.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_app_refund_after_market_search_root, mOrderListFragment).commitAllowingStateLoss();
    }

    public static final int DEFAULT_MODE = 0;
}
