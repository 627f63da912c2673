/*
 * Builds a workbench screen. reloadData finds and configures every view, registers the LiveData
 * and event-bus observers, and then calls loadData, whose fetches report back only through those
 * observers. Pull-to-refresh runs loadData again. The goods pager is rebuilt from the categories
 * that HomeViewModel delivers. While scrolling, the category tabs are pinned once they reach the
 * title bar, using the scrollThreshold that resizeGoodsPager computes. The two MyOrderFragment
 * pages (mall and home orders) share one orderCountForm, whose time range loadData sets to the
 * part of today that has passed so far.
 */
package com.belnovia.belnovia.business.bastpush.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.model.IsPromoterBean;
import com.belnovia.belnovia.business.bastpush.model.OrderCountForm;
import com.belnovia.belnovia.business.bastpush.viewmodel.WorkBenchViewModel;
import com.belnovia.belnovia.business.home.HomeCustomerViewPager;
import com.belnovia.belnovia.business.home.JudgeNestedScrollView;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.model.HomeCategoryBean;
import com.belnovia.belnovia.business.home.ui.BannerImageLoader;
import com.belnovia.belnovia.business.home.ui.GoodsListFragment;
import com.belnovia.belnovia.business.home.ui.HomeGoodsPagerAdapter;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeMarketingAdapter;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderListPagerAdapter;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.usercenter.coin.model.MyCoinBean;
import com.belnovia.belnovia.business.usercenter.coin.viewmodel.CoinViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.banner.Banner;
import com.belnovia.belnovia.widget.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/workBench")
public class WorkBenchActivity extends AppBaseActivity {

    /**
     * Serves both as the first order tab selected at startup and as the mall case in
     * refreshOrderList.
     */
    public static final int ZERO_INDEX = 0;
    public SmartRefreshLayout refreshLayout;
    public Banner banner;
    public RecyclerView marketRecyclerView;
    public HomeMarketingAdapter marketingAdapter;
    public View homeTabLayout;
    public PagerSlidingTabStrip categoryTabStrip;
    public HomeCustomerViewPager goodsViewPager;
    public JudgeNestedScrollView scrollView;

    /**
     * This raw list is handed to goodsPagerAdapter and is cleared and refilled in place each time
     * the categories change.
     */
    public ArrayList goodsFragments;
    public HomeGoodsPagerAdapter goodsPagerAdapter;

    /**
     * A screen y in pixels, equal to the status bar height plus the title bar height, set by
     * resizeGoodsPager. Until that runs, the pin check in the scroll listener compares against 0.
     */
    public int scrollThreshold = 0;

    public View promoterEntryView;
    public HomeViewModel homeViewModel;
    public WorkBenchViewModel workBenchViewModel;

    public TextView coinTotalText;
    public TextView withdrawText;
    public TextView monthlyCoinText;
    public TextView pendingEntryText;
    public TextView enteredText;
    public PagerSlidingTabStrip orderTabStrip;
    public ViewPager orderViewPager;

    public MyOrderFragment mallOrderFragment;
    public MyOrderFragment homeOrderFragment;
    /**
     * One form is reused for every count request. loadData writes its time range, and
     * refreshOrderList passes it to whichever order fragment is selected.
     */
    public OrderCountForm orderCountForm = new OrderCountForm();
    /**
     * 0 selects mallOrderFragment and 1 selects homeOrderFragment, matching the order in which
     * they are added to the order pager.
     */
    public int currentOrderTab = 0;
    public CoinViewModel coinViewModel;
    public MyCoinBean coinInfo;
    /**
     * The last selected goods page. The event-bus observer uses it to allow only forward jumps.
     */
    public int currentTabIndex;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_work_bench;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_work_bench;
    }

    @Override
    public final void reloadData() {
        banner = (Banner) findViewById(R.id.iv_work_bench_banner);
        banner.setImageLoader(new BannerImageLoader(R.drawable.app_shop_home_banner_default));
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        // The banner starts with an empty list until bannersLiveData emits.
        banner.update(new ArrayList<>());
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_app_home);
        refreshLayout.g = 1000;
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.W = new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads everything, and finishRefresh(5000) ends the spinner after at
                // most 5 seconds. The marketingList observer ends it earlier when marketing data
                // arrives.
                loadData();
                WorkBenchActivity.this.refreshLayout.finishRefresh(5000);
            }
        };
        marketRecyclerView = (RecyclerView) findViewById(R.id.rv_app_home_market);

        // The adapter starts empty and is filled only through the marketingList observer.
        marketingAdapter = new HomeMarketingAdapter(this, getString(R.string.banner_clcik_page_bestChoose), new ArrayList<>(), "site_home");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        marketRecyclerView.setLayoutManager(manager);
        marketRecyclerView.setAdapter(marketingAdapter);

        homeTabLayout = findViewById(R.id.home_tab_ll);
        categoryTabStrip = findViewById(R.id.tab_app_home_category);

        //商品列表
        goodsViewPager = findViewById(R.id.vp_app_home_goods);
        goodsFragments = new ArrayList();
        goodsPagerAdapter = new HomeGoodsPagerAdapter(getSupportFragmentManager(), goodsFragments);
        goodsViewPager.setAdapter(goodsPagerAdapter);
        categoryTabStrip.setViewPager(goodsViewPager);
        goodsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After recording the index, a "BannerClick" tracking event is sent with the tab
                // title and a 1-based id and rank, so page 0 is reported as 1.
                currentTabIndex = position;
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("page_type", getString(R.string.banner_clcik_page_bestChoose));
                sensorsHelper.add("banner_area", getString(R.string.banner_clcik_area_tab));
                sensorsHelper.add("banner_type", getString(R.string.banner_clcik_type_tab));
                sensorsHelper.add("banner_name", goodsPagerAdapter.getPageTitle(position));
                sensorsHelper.add("banner_id", position + 1);
                sensorsHelper.add("banner_rank", position + 1);
                sensorsHelper.track2("BannerClick");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        scrollView = findViewById(R.id.sv_app_home);
        // This is posted rather than called directly so that homeTabLayout has been laid out.
        // Before layout its height would be 0, and the pager would be sized too tall.
        categoryTabStrip.post(this::resizeGoodsPager);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The tabs' screen y is compared with the title-bar bottom. For example, with a
                // status bar of 72 px and a title of 144 px the threshold is 216, so y = 200 pins
                // the tabs: they get 10 dp of elevation and setNeedScroll(false) on both the
                // scroll view and the goods pager. Scrolling back below the threshold undoes both.
                int[] location = new int[2];
                homeTabLayout.getLocationOnScreen(location);
                int y = location[1];
                if (y < scrollThreshold) {
                    homeTabLayout.setElevation(UiUtil.dp2px(WorkBenchActivity.this, 10.0F));
                    scrollView.setNeedScroll(false);
                    goodsViewPager.setNeedScroll(false);
                } else {
                    homeTabLayout.setElevation(UiUtil.dp2px(WorkBenchActivity.this, 0.0F));
                    goodsViewPager.setNeedScroll(true);
                    scrollView.setNeedScroll(true);
                }
            }
        });

        coinTotalText = findViewById(R.id.tv_work_bench_leiji_jinbi);
        withdrawText = findViewById(R.id.tv_work_bench_tixian_jinbi);
        monthlyCoinText = findViewById(R.id.tv_work_bench_dayue_jinbi);
        pendingEntryText = findViewById(R.id.tv_work_bench_dairuzhang_jinbi);
        enteredText = findViewById(R.id.tv_work_bench_yiruzhang_jinbi);

        orderTabStrip = findViewById(R.id.stl_app_yeji_dingdan_tab);
        orderViewPager = findViewById(R.id.vp_app_yeji_dingdan);
        // On the first run both fields are null, so the mall fragment (order type 1) and the home
        // fragment (order type 2) are added in the same order as the titles.
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[]{"商城订单", "到家订单"};
        if (null == mallOrderFragment) {
            mallOrderFragment = new MyOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("order_type_key", 1);
            mallOrderFragment.setArguments(bundle);
            fragments.add(mallOrderFragment);
        }
        if (null == homeOrderFragment) {
            homeOrderFragment = new MyOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("order_type_key", 2);
            homeOrderFragment.setArguments(bundle);
            fragments.add(homeOrderFragment);
        }
        OrderListPagerAdapter pagerAdapter = new OrderListPagerAdapter(getSupportFragmentManager(), fragments, titles);
        orderViewPager.setAdapter(pagerAdapter);
        // A limit of 5 is above the two order pages, so both stay alive and refreshOrderList can
        // call either fragment.
        orderViewPager.setOffscreenPageLimit(5);
        orderTabStrip.setViewPager(orderViewPager);
        orderViewPager.setCurrentItem(ZERO_INDEX);
        // Selecting an order tab records its index and reloads that fragment's counts with the
        // shared form.
        orderTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // do nothing
            }

            @Override
            public void onPageSelected(int position) {
                currentOrderTab = position;
                refreshOrderList();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // do nothing
            }
        });

        final RadioGroup rg = findViewById(R.id.work_bench_rg);
        rg.setOnCheckedChangeListener(new DateRangeCheckedListener(this));
        promoterEntryView = findViewById(R.id.ll_last);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        workBenchViewModel = new ViewModelProvider(this).get(WorkBenchViewModel.class);

        homeViewModel.bannersLiveData.observe(this, new Observer<List<HomeBannerBean.ListBean>>() {
            @Override
            public void onChanged(List<HomeBannerBean.ListBean> list) {
                // A null list clears the banner. Otherwise the icons are added in list order, so a
                // banner position is also an index into list for the click handler.
                if (null == list) {
                    ShareItemClickHandler.clearBanner(banner);
                } else {
                    ArrayList<Object> objects = new ArrayList<>();
                    for (HomeBannerBean.ListBean bannerBean : list) {
                        objects.add(bannerBean.getIcon());
                    }
                    banner.update(objects);
                    // The click listener is set only for a non-empty list. Clicks on null entries
                    // or entries with an empty jump URL are ignored.
                    if (objects.size() != 0) {
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void onBannerClick(int position) {
                                if (list.get(position) != null && !TextUtils.isEmpty(list.get(position).getJumpUrl())) {
                                    ActivityJumpProxy.startActivityByUrl(WorkBenchActivity.this, list.get(position).getJumpUrl(), "");
                                }
                            }
                        });
                    }
                }
            }
        });

        homeViewModel.categoryLiveData.observe(this, new Observer<HomeCategoryBean>() {
            @Override
            public void onChanged(HomeCategoryBean categoryBean) {
                // 分类 tab
                List<HomeCategoryBean.ListBean> categories = categoryBean.getList();
                homeTabLayout.setVisibility(View.VISIBLE);
                goodsViewPager.setVisibility(View.VISIBLE);
                goodsFragments.clear();
                for (int i = 0; i < categories.size(); i++) {
                    // Each page gets its category id and index, plus a flag that is true only for
                    // the last one. For example, with 3 categories only i = 2 gets true.
                    goodsFragments.add(GoodsListFragment.newInstance(categories.get(i).getId(), categoryBean.getFromType(), "steward_desktop", "0", i,i == categories.size() - 1));
                }
                goodsPagerAdapter.categories = categories;
                goodsPagerAdapter.fragments = goodsFragments;
                goodsPagerAdapter.notifyDataSetChanged();
                // Keeping every category page alive avoids reloading pages while swiping. With no
                // categories the limit is 0, which ViewPager raises to 1.
                goodsViewPager.setOffscreenPageLimit(categories.size());
                // The pager is resized again because the tab strip's height may have changed with
                // the new tabs.
                categoryTabStrip.post(WorkBenchActivity.this::resizeGoodsPager);
            }
        });

        workBenchViewModel.marketingList.observe(this, new Observer<List>() {
            @Override
            public void onChanged(List listBeans) {
                refreshLayout.finishRefresh();
                marketingAdapter.setNewData(listBeans);
            }
        });

        coinViewModel = new ViewModelProvider(this).get(CoinViewModel.class);
        coinViewModel.myCoin.observe(this, new OrderCoinObserver(this, 1));
        LiveEventBus.get("event_bus_key_switch_next_view_pager", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer index) {
                        // Only forward jumps are honoured. With currentTabIndex at 2, index 3
                        // switches pages, while 2 or 1 is ignored.
                        if (index != null && index > currentTabIndex) {
                            goodsViewPager.setCurrentItem(index, true);
                        }
                    }
                });
        workBenchViewModel.promoterStatus.observe(this, new Observer<IsPromoterBean>() {
            @Override
            public void onChanged(IsPromoterBean isPromoterBean) {
                // The entry is shown only when isPromoter is 1. Its click listener is replaced on
                // each emission, with the vipgift_id of that emission as a query parameter on the
                // VIP benefit URL.
                promoterEntryView.setVisibility(isPromoterBean.getIsPromoter() == 1 ? View.VISIBLE : View.GONE);
                String vipBenefitUrl = H5Path.vipBenefitUrl + "?vipgift_id=" + isPromoterBean.getVipgiftId();
                promoterEntryView.setOnClickListener(new WebLinkClickListener(WorkBenchActivity.this, vipBenefitUrl));
            }
        });
        // This first load relies on every observer above already being registered.
        loadData();
    }

    /**
     * Indexes other than 0 and 1 do nothing.
     */
    public final void refreshOrderList() {
        switch (currentOrderTab) {
            case ZERO_INDEX:
                mallOrderFragment.loadOrderCount(orderCountForm);
                break;
            case 1:
                homeOrderFragment.loadOrderCount(orderCountForm);
                break;
        }
    }

    /**
     * Each call only starts requests, and the results land in the observers registered in
     * reloadData. This method does not call refreshOrderList, so the order fragments get the new
     * time range only on their next count request.
     */
    public final void loadData() {
        homeViewModel.fetchBanners("0", "steward_desktop", "");
        homeViewModel.fetchCategoryByPosition("steward_desktop", "0", new BaseViewModel.IServerFailureObserver() {
            @Override
            public void onFailure2(Throwable e, int serverCode, String message) {
                // If loading categories fails, the goods pager is removed from the layout. The
                // tabs are made INVISIBLE, so they keep their space.
                goodsViewPager.setVisibility(View.GONE);
                homeTabLayout.setVisibility(View.INVISIBLE);
            }
        });
        workBenchViewModel.loadMarketing();
        workBenchViewModel.loadPromoterStatus();
        // The range runs from midnight today to the current time, both as date-time strings.
        orderCountForm.setStTime(TimeUtil.getTodayDate() + " 00:00:00");
        orderCountForm.setEnTime(TimeUtil.getCurrentDateTime());
        coinViewModel.loadMyCoin(new FailureCallbackHandler(WorkBenchActivity.this, 3));
    }

    // Fits the goods pager into the screen space left below the title bar and the category tabs.
    private void resizeGoodsPager() {
        // Height = screen height − tab height + 1 − navigation bar − status bar − title. For
        // example, 2000 − 100 + 1 − 0 − 60 − 120 = 1721 px. Any exception is swallowed, which
        // leaves the pager height as it was.
        try {
            int statusBarHeight = StatusBarCompat.getStatusBarHeight(WorkBenchActivity.this);
            int titleHeight = getResources().getDimensionPixelSize(R.dimen.common_title_bar_height);
            scrollThreshold = titleHeight + statusBarHeight;
            ViewGroup.LayoutParams viewPagerLp = goodsViewPager.getLayoutParams();
            int navigationBarHeight = ScreenInfoUtils.hasNavigationBar(this) ? ScreenInfoUtils.getNavigationBarHeight(this) : 0;
            viewPagerLp.height = ScreenInfoUtils.getScreenHeight(this) - homeTabLayout.getHeight() + 1 - navigationBarHeight - statusBarHeight - titleHeight;
            goodsViewPager.setLayoutParams(viewPagerLp);
        } catch (Exception e) {
        }
    }

    /**
     * 客户管理
     */
    public void toWorkBench(View view) {
        ARouter.getInstance().build("/view/customerManagement").navigation(this);
    }

    public void toList(View view) {
    }

    /**
     * 跳转业绩明细
     */
    public void toOrderDetail(View view) {
        ARouter.getInstance().build("/view/myPerformance").navigation(this);
    }

    /**
     * 福币明细
     */
    public void toCoinDetail(View view) {
        ARouter.getInstance().build("/view/coinProfits").navigation(this);
    }

    /**
     * 佣金明细
     */
    public void toBestPush(View view) {
        ARouter.getInstance().build("/view/commissionList").navigation(this);
    }

    //提现
    public void toTiXian(View view) {
        // This requires coinInfo to be set. The tap is ignored until it has loaded.
        if (coinInfo == null) {
            return;
        }
        // The usable coin amount is passed as a long extra. navigation() is called here without a
        // context, unlike the other routes in this class.
        ARouter.getInstance().build("/view/coinCash").withLong("coin_cash_usable_coin_key", coinInfo.getUsableCoin()).navigation();
    }

    public void toInvite(View view) {
        ARouter.getInstance().build("/view/employeeCode").navigation(this);
    }

    /**
     * 招聘信息
     */
    public void toRecruit(View view) {
        // This opens an H5 page through the web proxy instead of an ARouter route.
        WebActivityJumpProxy.open(this, H5Path.recruitUrl);
    }

    /**
     * 佣金规则
     */
    public void toRule(View view) {
        ARouter.getInstance().build("/view/distributionRules").navigation(this);
    }

    public void toGuide(View view) {
        ARouter.getInstance().build("/view/distributionGuide").navigation(this);
    }

    public void toMyShare(View view) {
        ARouter.getInstance().build("/view/myShare").navigation(this);
    }
}
