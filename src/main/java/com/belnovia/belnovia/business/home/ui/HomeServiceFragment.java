/*
 * Service home screen fragment. initView2 binds the views, builds a ViewPager with a single "为你精选"
 * tab backed by HomeServiceTabMarketFragment, starts site and notice loading through
 * HomeViewModel, and subscribes the numbered observer classes to login, logout, cancel, jump and
 * location events. Those observers share two pieces of fragment state. pendingLoginAction holds a
 * jump deferred until login, and needRefresh marks the market tab data as stale. refreshData
 * reloads only the market tab. onUserVisibleChanged reloads when the data is stale, then logs an
 * EnterFW analytics event with site and city read from shared preferences.
 */
package com.belnovia.belnovia.business.home.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.aldetec.hanwei.common.widgets.superbutton.ConstraintLayoutShape;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.belnovia.belnovia.MainActivity;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCategoryBean;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.login.ActivityJumpEventBean;
import com.belnovia.belnovia.business.login.LoginActionCancelEventBean;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.business.login.LoginSuccessAction;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 首页
 */
@SensorsDataFragmentTitle(title = "服务首页")
public class HomeServiceFragment extends BaseFragment {
    // 默认位置
    public static final int DEFAULT_POSITION = 0;
    public HomeViewModel viewModel;
    public PagerSlidingTabStrip categoryTabStrip; //分类tab
    public HomeGoodsPagerAdapter goodsPagerAdapter;
    public ViewPager goodsViewPager;
    /**
     * The same list instance is handed to the adapter, so pages added here are the adapter's
     * pages.
     */
    public ArrayList pagerFragments;
    /**
     * At most one deferred jump. The jump-proxy observer sets it, the login observer runs and
     * clears it, and the cancel observer clears it on a quit login or a non-service cancel.
     */
    public LoginSuccessAction pendingLoginAction;
    public TextView searchTextView;
    public TextView siteTextView;

    public View categoryAllView;

    public View searchLayout;
    /**
     * Read once in initView2, defaulting to 1 when no site id is stored.
     */
    public int siteId;
    /**
     * Set by the login and logout observers; consumed and reset in onUserVisibleChanged.
     */
    public boolean needRefresh = false;
    public ViewGroup rootView;
    public View homeTabContainer;
    //appbar背景色view
    public View topSearchBgColor;
    //appbar背景活动View
    public ImageView topActivityBg;
    public ConstraintLayoutShape topSearchContainer;
    /**
     * The only pager page; refreshData does nothing until initView2 creates it.
     */
    public HomeServiceTabMarketFragment tabMarketFragment;

    public HomeServiceFragment() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_home_service;
    }

    @Override
    public final void initView2(View rootView) {
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        this.rootView = (ViewGroup) rootView;
        LinearLayout mColorContainer = rootView.findViewById(R.id.ll_app_home_color_container);
        homeTabContainer = rootView.findViewById(R.id.home_tab_ll);
        categoryTabStrip=rootView.findViewById(R.id.tab_app_home_category);
        goodsViewPager = rootView.findViewById(R.id.vp_app_home_goods);
        searchLayout = rootView.findViewById(R.id.ll_home_search);
        searchTextView=rootView.findViewById(R.id.tv_app_home_search);
        ImageView scan = rootView.findViewById(R.id.iv_app_home_service_tab_scan_icon);
        // The second argument selects which branch the shared listener runs: 0 for the scan icon
        // here, 1 for the site row below.
        scan.setOnClickListener(new HomeServiceClickListener(this,0));
        categoryAllView = rootView.findViewById(R.id.ll_home_category_all);
        categoryAllView.setOnClickListener(com.calverex.smart.device.net.ui.view.ViewClickDispatcher.clickHandler18);
        siteTextView=rootView.findViewById(R.id.tv_home_site);
        siteTextView = rootView.findViewById(R.id.tv_home_site);
        LinearLayout llHomeSire = rootView.findViewById(R.id.ll_home_site);
        llHomeSire.setOnClickListener(new HomeServiceClickListener(this,1));
        // Needs siteTextView, which is bound just above, or this call throws a
        // NullPointerException.
        updateSiteText();
        topSearchContainer = rootView.findViewById(R.id.cl_main_top_search_container);
        topActivityBg = rootView.findViewById(R.id.iv_top_activity_bg);
        topSearchBgColor = rootView.findViewById(R.id.iv_top_activity_search_bg_color);
        // Fails if the fragment has no host or the host is not a MainActivity; the result itself
        // is not used.
        Objects.requireNonNull((MainActivity) getActivity());
        // Paints the search bar with a top-to-bottom gradient between the two colors, while both
        // activity background views start hidden.
        topSearchContainer.setShapeBackgroundColor(GradientDrawable.Orientation.TOP_BOTTOM, Color.parseColor("#ffbf52"), Color.parseColor("#fcd695"));
        topSearchBgColor.setVisibility(View.GONE);
        topActivityBg.setVisibility(View.GONE);
        //搜索点击事件
        SearchClickListener searchClickListener = new SearchClickListener();
        searchLayout.setOnClickListener(searchClickListener);
        searchTextView.setOnClickListener(searchClickListener);
        //商品ViewPager适配器
        pagerFragments=new ArrayList<>();
        goodsPagerAdapter=new HomeGoodsPagerAdapter(getChildFragmentManager(),pagerFragments);
        goodsViewPager.setAdapter(goodsPagerAdapter);
        categoryTabStrip.setViewPager(goodsViewPager);
        // Falls back to site id 1 when nothing is stored.
        siteId = SharedPreferencesHelper.getInstance(getActivity()).getInt("mingqijia_site_id",1);
        // 初始化站点
        viewModel.initSiteAndPermission(this);
        // 饭卡列表: 商品详情和确认订单据此认出饭卡商品
        viewModel.fetchNotices();
        //定位结果
        viewModel. siteLocationLiveData.observe(this, new HomeFragmentObserver(this,0));
        //取消登录
        LiveEventBus.get("event_bus_cancel_login_action", LoginActionCancelEventBean.class)
                .observe(this, new HomeServiceFragment$2(this));
        //登出
        LiveEventBus.get("event_bus_logout", String.class)
                .observe(this, new HomeServiceFragment$3(this));
        //登录
        LiveEventBus.get("event_bus_login", LoginEventBusBean.class)
                .observe(this, new HomeServiceFragment$4(this));
        //登录拦截跳转
        LiveEventBus.get("event_bus_login_jump_proxy", ActivityJumpEventBean.class)
                .observe(this, new HomeServiceFragment$5(this));
        //定位结果刷新城市名称
        LiveEventBus.get("event_key_location_success", String.class).observe(this, new HomeServiceFragment$6(this));
        // Builds the category list and the fragment list in step. Tab index i takes its title from
        // categories[i] and its page from pagerFragments[i], so both lists must stay the same
        // length and order.
        pagerFragments.clear();
        ArrayList<HomeCategoryBean.ListBean> categories=new ArrayList<HomeCategoryBean.ListBean>();
        HomeCategoryBean.ListBean allServiceCategory=new HomeCategoryBean.ListBean();
        allServiceCategory.setName("为你精选");
        // DEFAULT_POSITION is 0, so the "为你精选" title pairs with tabMarketFragment, the first page
        // added below.
        categories.add(DEFAULT_POSITION,allServiceCategory);
        tabMarketFragment = new HomeServiceTabMarketFragment();
        // The tab fragment receives the search background view, which was hidden above.
        tabMarketFragment.scrollFadeView = topSearchBgColor;
        pagerFragments.add(tabMarketFragment);
        goodsPagerAdapter.categories = categories;
        goodsPagerAdapter.fragments = pagerFragments;
        // Both lists are assigned before the notify, so the pager and tab strip see one title and
        // one page together.
        goodsPagerAdapter.notifyDataSetChanged();
        // Equal to the category count, here 1, so every page stays alive when off screen.
        goodsViewPager.setOffscreenPageLimit(categories.size());
        //神策统计
        String site = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_site_name", "示例商城");
        String city = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_city_SELECT", "上海");
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("Site", site);
        sensorsHelper.add("Position_City", city);
        sensorsHelper.track2("EnterFW");
    }

    @Override
    public final void onVisibleChanged(boolean visible) {

    }

    @Override
    public final void onUserVisibleChanged(boolean userVisible) {
        // Runs only when the fragment becomes visible to the user; hiding does nothing.
        if (userVisible) {
            if (needRefresh) {
                // The flag is cleared before reloading, so one stale mark yields one reload.
                needRefresh = false;
                refreshData();
            }
            // Overwrites "track_key" with an empty string on each show.
            SharedPreferencesHelper.getInstance(getActivity()).putString("track_key","");
            //神策统计
            String site = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_site_name", "示例商城");
            String city = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_city_SELECT", "上海");
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("Site", site);
            sensorsHelper.add("Position_City", city);
            sensorsHelper.track2("EnterFW");
        }
    }

    public final void refreshData() {
        // Observers are registered in initView2 before tabMarketFragment is created, so this guard
        // covers any call that arrives before the page exists.
        if(tabMarketFragment!=null){
            tabMarketFragment.loadData();
        }
    }


    public final void updateSiteText() {
        String city = SharedPreferencesHelper.getInstance(getActivity()).getString("mingqijia_city_SELECT");
        // TextUtils.isEmpty treats both null and "" as empty, so a missing city shows "定位失败".
        siteTextView.setText(TextUtils.isEmpty(city) ? "定位失败" : city);
    }

    /**
     * Inner class, so it uses the outer fragment's context; one instance serves both the search
     * layout and the search text.
     */
    public class SearchClickListener implements View.OnClickListener{
        @Override
        public final void onClick(View v) {
            //神策统计
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("page_title", "服务首页");
            sensorsHelper.track2("SearchColumClick");
            // Opens the search route with key_search_words explicitly set to null.
            ARouter.getInstance().build("/view/search")
                    .withString("key_search_words", null)
                    .navigation(getContext());
        }
    }
}
