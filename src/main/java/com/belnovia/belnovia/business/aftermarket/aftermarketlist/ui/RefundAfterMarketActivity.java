/*
 * Hosts the return-order list as one tab per entry of after_market_tabs_array, each tab a
 * RefundAfterMarketFragment told its position through the bundle key after_market_page_index. The
 * title bar starts in label mode, and its right icon switches it to a search field. exitSearch
 * restores label mode, clears the text and hides the keyboard, and it runs from the right-text
 * cancel button and on every tab change. The activity keeps no search flag of its own; search mode
 * is only the visibility state of the title bar widgets.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconEditText;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.aldetec.hanwei.common.widgets.title.SearchTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.KeyboardUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

@Route(path = "/view/refundAfterMarket")
public class RefundAfterMarketActivity extends AppBaseActivity {

    public static final int defaultIndex = 0;

    public PagerSlidingTabStrip tabStrip;
    public String[] tabTitles;
    public SearchTitleBar titleBar;
    public IconEditText searchEditText;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_refund_after_market;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_refund_after_market;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        // The factory's result is cast to SearchTitleBar, so for 514 it must return that type or
        // this line throws ClassCastException.
        titleBar = (SearchTitleBar) titleBarFactory.create(514);
        // Created before the click listener so that entering search mode can turn the right text
        // into a cancel button that runs exitSearch.
        View.OnClickListener cancelListener = v -> exitSearch();
        titleBar.label.setVisibility(View.VISIBLE);
        titleBar.label.setText(getResources().getString(R.string.title_app_activity_refund_after_market));
        titleBar.searchBar.setVisibility(View.GONE);
        titleBar.rightText.setVisibility(View.GONE);
        // A packed color int and an 18 dip text size for the right icon, which shows in label
        // mode.
        titleBar.rightIcon.setTextColor(-6710887);
        titleBar.rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // switches the title bar into search mode
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleBar.label.setVisibility(View.GONE);
                titleBar.leftIcon.setVisibility(View.GONE);
                titleBar.rightIcon.setVisibility(View.GONE);
                titleBar.searchBar.setVisibility(View.VISIBLE);
                titleBar.rightText.setVisibility(View.VISIBLE);
                titleBar.setRightTextClickListener(cancelListener);
                searchEditText.setHint(getResources().getString(R.string.after_market_list_search_hint));
                searchEditText.setRequestFocus(true);
                searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                searchEditText.setOnEditorActionListener(new SearchEditorActionListener(RefundAfterMarketActivity.this, 0));
            }
        });
        // Assigned after the listener is registered. This works because the click handler reads
        // searchEditText only when clicked, and exitSearch and the handler both need this field
        // set.
        searchEditText = titleBar.searchBar;
        return titleBar.rootView;
    }

    @Override
    public final void reloadData() {
        // Loaded before the adapter is attached, because TabsAdapter.getCount reads
        // tabTitles.length and would throw on null.
        tabTitles = getResources().getStringArray(R.array.after_market_tabs_array);
        tabStrip = findViewById(R.id.pst_app_refund_after_market_tab);
        ViewPager pager = findViewById(R.id.pst_app_refund_after_market_pager);
        pager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        tabStrip.setViewPager(pager);
        // Selecting any tab leaves search mode, so a query typed on one tab is cleared before
        // another tab is shown.
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // do nothing
            }

            @Override
            public void onPageSelected(int position) {
                exitSearch();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // do nothing
            }
        });
    }

    /**
     * One page per tab title. getPageTitle indexes tabTitles directly, so positions must stay
     * below getCount.
     */
    public class TabsAdapter extends FragmentPagerAdapter {

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return tabTitles.length;
        }

        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it holds no fragment for that position.
            // The index goes in through arguments, not a constructor, so a fragment rebuilt by the
            // system keeps it.
            Fragment fragment = new RefundAfterMarketFragment();
            Bundle bundle = new Bundle();
            // Position 0 arrives here and the fragment adds 1, so the first tab queries with page
            // index 1.
            bundle.putInt("after_market_page_index", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Undoes each visibility change made by the right-icon click. It relies on initTitleBar having
     * set titleBar and searchEditText first.
     */
    public final void exitSearch() {
        titleBar.label.setVisibility(View.VISIBLE);
        titleBar.leftIcon.setVisibility(View.VISIBLE);
        titleBar.rightIcon.setVisibility(View.VISIBLE);
        titleBar.searchBar.setVisibility(View.GONE);
        titleBar.hideRightText();
        searchEditText.setText("");
        KeyboardUtil.hideKeyboard(this, searchEditText.getEditext());
    }
}
