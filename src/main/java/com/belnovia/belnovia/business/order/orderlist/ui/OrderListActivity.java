/*
 * Shows the order list as five tabs in a ViewPager linked to a PagerSlidingTabStrip, under a
 * search title bar with a filter popup. initTitleBar builds the bar in plain title mode and wires
 * its listeners. reloadData then creates the activity's OrderListViewModel, the popup, one
 * OrderListFragment per tab and the pager, and opens the tab given by tabType. It also registers a
 * page listener that resets the bar and re-runs the current keyword in the newly selected tab.
 * Filter selections and "edit_disburse_type" bus events go to OrderListEventObserver instances
 * that receive this activity, so keyword, currentTab and the fragment fields are state shared with
 * those helpers.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.MultipleSelectTag;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.aldetec.hanwei.common.widgets.title.SearchTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.KeyboardUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderlist.model.OrderRefreshEventBean;
import com.belnovia.belnovia.business.order.orderlist.viewmodel.OrderListViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/orderList")
public class OrderListActivity
    extends AppBaseActivity {

    /**
     * 页面进来时跳转的Tab标识
     */
    @Autowired(name = "tab_type")
    public int    tabType;
    /**
     * 页面进来时入口常量
     */
    @Autowired(name = "key_entrance")
    public String keyEntrance;

    /**
     * Stays null when the popup gives no layout, so any code that reads it must check for null
     * first.
     */
    public MultipleSelectTag filterTag;

    public PagerSlidingTabStrip tabStrip;
    public ViewPager            viewPager;

    public OrderListViewModel listViewModel;

    public EasyPopup              filterPopup;
    public SearchTitleBar         searchTitleBar;
    /**
     * Kept as a field so that resetSearchBar can reinstall the same right-text listener each time
     * the bar goes back to title mode.
     */
    public OrderListClickListener searchBarListener;

    /**
     * The five tab fragments, held so that searchInTab can reach each one directly by its tab
     * position.
     */
    public OrderListFragment allFragment;
    public OrderListFragment noPaymentFragment;
    public OrderListFragment noGroupCompleteFragment;
    public OrderListFragment noShipmentsFragment;
    public OrderListFragment noReceiveFragment;

    /**
     * 是否第一次加载页面
     */
    public boolean skipFirstPageSelect = true;
    /**
     * Only searchInTab sets this, so it stays 0 after the initial tab is opened from tabType until
     * a page is selected.
     */
    public int     currentTab          = 0;
    /**
     * 当前搜索关键词
     */
    public String  keyword;

    public static final int DEFAULT_PAGE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_order_list;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_order_list;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        // The factory is asked for its search type, and the result is cast so the code can reach
        // searchBar, label and the icons.
        searchTitleBar = (SearchTitleBar) factory.create(TitleBarFactory.TYPE_SEARCH);
        // 软键盘的搜索监听
        searchTitleBar.searchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // 头部栏统一监听
        searchBarListener = new OrderListClickListener(this, 0);
        // The title listener, built with selector 1, is not installed directly; it is wrapped by
        // an OrderListActionClickListener with selector 5, which becomes the right icon's
        // listener.
        OrderListClickListener titleClickListener = new OrderListClickListener(this, 1);
        OrderListActionClickListener searchListener = new OrderListActionClickListener(this, titleClickListener, 5);
        // The bar starts in title mode, with the search box hidden and the label showing the page
        // title; resetSearchBar returns it to this same state.
        searchTitleBar.searchBar.setVisibility(View.GONE);
        searchTitleBar.label.setVisibility(View.VISIBLE);
        searchTitleBar.label.setText(getResources().getString(R.string.title_app_activity_order_list));
        searchTitleBar.setRightClickListener(searchListener);
        searchTitleBar.rightText.setText(getResources().getString(R.string.app_filter));
        searchTitleBar.setRightTextClickListener(searchBarListener);
        // Only the "1" entrance gets its own left-icon listener (selector 2), matching the special
        // back handling in onBackPressed.
        if ("1".equals(keyEntrance)) {
            searchTitleBar.leftIcon.setOnClickListener(new OrderListClickListener(this, 2));
        }
        return searchTitleBar.rootView;
    }

    @Override
    public final void reloadData() {
        // Scoped to the activity, so this OrderListViewModel is a different instance from the one
        // each fragment gets in its own initView2.
        listViewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        filterPopup = new EasyPopup(this);
        filterPopup.d = null;
        filterPopup.e = R.layout.app_popup_window_order_list_filter;
        filterPopup.f = WindowManager.LayoutParams.MATCH_PARENT;
        filterPopup.h = true;
        filterPopup.a();
        View filterTagLayout = filterPopup.e();
        // filterTag is looked up inside the popup's layout only when filterPopup.e() returns a
        // view, and is left null otherwise.
        filterTag = filterTagLayout == null ? null : filterTagLayout.findViewById(R.id.st_app_popup_window_order_list_filter_tag);
        // 初始化tab标题栏
        tabStrip = this.findViewById(R.id.stl_app_order_list_tab);
        viewPager = this.findViewById(R.id.vp_app_order_list);
        // 转换数据源
        List<Fragment> list = new ArrayList<>();
        // Positions in this array must match the order in which the fragments are added below,
        // because the adapter takes page titles by the same index.
        String[] titleData = {
            getResources().getString(R.string.user_center_mine_order_all),
            getResources().getString(R.string.user_center_mine_order_no_payment),
            getResources().getString(R.string.user_center_mine_order_no_group_complete),
            getResources().getString(R.string.user_center_mine_order_no_shipments),
            getResources().getString(R.string.user_center_mine_order_no_receive),
        };
        // Each tab fragment is made once and added in a fixed order: position 0 gets list type 0,
        // 1 gets 10, 2 gets 11, 3 gets 30 and 4 gets 40. searchInTab relies on this order.
        if (this.allFragment == null) {
            this.allFragment = OrderListFragment.newInstance("", 0);
            list.add(allFragment);
        }
        if (this.noPaymentFragment == null) {
            this.noPaymentFragment = OrderListFragment.newInstance("", 10);
            list.add(noPaymentFragment);
        }
        if (this.noGroupCompleteFragment == null) {
            this.noGroupCompleteFragment = OrderListFragment.newInstance("", 11);
            list.add(noGroupCompleteFragment);
        }
        if (this.noShipmentsFragment == null) {
            this.noShipmentsFragment = OrderListFragment.newInstance("", 30);
            list.add(noShipmentsFragment);
        }
        if (this.noReceiveFragment == null) {
            this.noReceiveFragment = OrderListFragment.newInstance("", 40);
            list.add(noReceiveFragment);
        }
        // The fragments are handed to the adapter through the activity's own support
        // FragmentManager.
        OrderListPagerAdapter pagerAdapter = new OrderListPagerAdapter(this.getSupportFragmentManager(), list, titleData);
        viewPager.setAdapter(pagerAdapter);
        // 这里将ViewPager缓存5页
        viewPager.setOffscreenPageLimit(5);
        // 关联PagerSlidingTabStrip
        tabStrip.setViewPager(viewPager);
        // 设置默认显示的页面
        viewPager.setCurrentItem(tabType);
        // 默认页的选中回调发生在监听器注册之前，不会到达监听器
        skipFirstPageSelect = false;
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On every selection the bar goes back to title mode and its text is cleared. The
                // new tab is then refreshed with the activity's keyword, so a search carries over
                // between tabs.
                resetSearchBar();
                // skipFirstPageSelect 为 true 时忽略该次回调
                if (skipFirstPageSelect) {
                    skipFirstPageSelect = false;
                } else {
                    searchInTab(position, keyword);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 监听订单筛选开关 类型已经商品搜索关键字
        listViewModel.orderSelectLiveData
                .observe(this, new OrderListEventObserver(this, 0));

        // 监听调整支付方式后刷新指定的列表页
        LiveEventBus.get("edit_disburse_type", OrderRefreshEventBean.class)
                .observe(this, new OrderListEventObserver(this, 1));

        // 加载筛选器的选择条件
        listViewModel.loadSelectOptions(new OrderListCallbackAdapter(this));
    }

    /**
     * Restores title mode by showing the label and both icons, hiding and clearing the search box,
     * putting back the filter text and its listener, and hiding the keyboard.
     */
    public final void resetSearchBar() {
        searchTitleBar.label.setVisibility(View.VISIBLE);
        searchTitleBar.leftIcon.setVisibility(View.VISIBLE);
        searchTitleBar.rightIcon.setVisibility(View.VISIBLE);
        searchTitleBar.searchBar.setVisibility(View.GONE);
        searchTitleBar.rightText.setText(getResources().getString(R.string.app_filter));
        searchTitleBar.setRightTextClickListener(searchBarListener);
        searchTitleBar.searchBar.setText("");
        KeyboardUtil.hideKeyboard(this, searchTitleBar.searchBar.getEditext());
    }

    /**
     * 在对应的Tab页面搜索
     *
     * @param tabType 索引值
     * @param keyword 关键词
     */
    public final void searchInTab(int tabType, String keyword) {
        // currentTab is recorded before the refresh, so other code can tell which tab last
        // received a search.
        currentTab = tabType;
        // The case values are ViewPager positions, not list types. Any value outside 0 to 4 falls
        // into default, which shares case 0 and refreshes the all-orders tab.
        switch (tabType) {
            default:
            case 0:
                // The keyword goes in as the fragment's filterKeyword, and the fragment's own
                // keyword is cleared to "". For example, searchInTab(2, "tea") makes the third tab
                // load with filterKeyword "tea".
                allFragment.refreshList(keyword, "");
                break;
            case 1:
                noPaymentFragment.refreshList(keyword, "");
                break;
            case 2:
                noGroupCompleteFragment.refreshList(keyword, "");
                break;
            case 3:
                noShipmentsFragment.refreshList(keyword, "");
                break;
            case 4:
                noReceiveFragment.refreshList(keyword, "");
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // The normal back handling runs first; for the "1" entrance the main screen is then opened
        // through ARouter and this page is finished as well.
        super.onBackPressed();
        // 从中间跳转过来的特殊处理
        if ("1".equals(keyEntrance)) {
            ARouter.getInstance().build("/view/main").navigation();
            // 注意结束掉当前页面
            finish();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flag is static, so it is seen by every OrderListFragment; the next one to resume
        // clears it and reloads its list.
        OrderListFragment.needRefresh = true;
    }
}
