/*
 * Search results screen for after-sales orders. The title bar's search box is filled with the
 * keyword from the search_key_word route extra, and a RefundAfterMarketFragment in search mode is
 * added below it to show matches. Pressing the keyboard's search action sends the box's current
 * text to that fragment through SearchEditorActionListener with type 1. initTitleBar must run
 * before reloadData, because reloadData uses searchEditText, which initTitleBar assigns.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconEditText;
import com.aldetec.hanwei.common.widgets.title.SearchTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

@Route(path = "/view/refundAfterMarketSearch")
public class RefundAfterMarketSearchActivity extends AppBaseActivity {

    @Autowired(name = "search_key_word")
    public String keyWord;

    public RefundAfterMarketFragment searchFragment;

    public IconEditText searchEditText;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_refund_after_market_search;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        // 514: search title bar type
        SearchTitleBar titleBar = (SearchTitleBar) titleBarFactory.create(514);
        titleBar.rightText.setVisibility(View.GONE);
        titleBar.hideRightIcon();
        searchEditText = titleBar.searchBar;
        return titleBar.rootView;
    }

    @Override
    public final void reloadData() {
        searchEditText.setText(keyWord);

        searchEditText.setHint(getResources().getString(R.string.after_market_list_search_hint));
        searchEditText.setRequestFocus(true);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Type 1 selects the branch that calls searchFragment.search, so the fragment must exist
        // by the time the user presses search. It is created just below, in this same call.
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this, 1));

        searchFragment = new RefundAfterMarketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("after_market_page_index", -1);
        searchFragment.setArguments(bundle);
        // searchMode and keyword are set as plain fields after setArguments, so only the page
        // index of -1 travels in the bundle.
        searchFragment.searchMode = true;
        searchFragment.keyword = keyWord;
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, at the cost of losing the transaction if that saved state is later restored.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_app_refund_after_market_search_root, searchFragment)
                .commitAllowingStateLoss();

    }
}
