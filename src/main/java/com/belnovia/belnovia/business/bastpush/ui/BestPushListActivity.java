/*
 * Builds a pull-to-refresh screen with a banner carousel above a tab strip whose pages are
 * goods-list fragments, one per category, all loaded for the "priority_push" position. reloadData
 * wires the views and registers observers on HomeViewModel and ShareViewModel, then calls
 * loadData; its results come back only through those LiveData observers. A scroll listener and a
 * posted size calculation share titleBarHeight to decide when the tab strip is pinned under the
 * title bar. Sharing goes from share to the shareLiveData observer, which opens the share panel,
 * and a bus event can move the pager forward.
 */
package com.belnovia.belnovia.business.bastpush.ui;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.home.HomeCustomerViewPager;
import com.belnovia.belnovia.business.home.JudgeNestedScrollView;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.model.HomeCategoryBean;
import com.belnovia.belnovia.business.home.ui.BannerImageLoader;
import com.belnovia.belnovia.business.home.ui.GoodsListFragment;
import com.belnovia.belnovia.business.home.ui.HomeGoodsPagerAdapter;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.banner.Banner;
import com.belnovia.belnovia.widget.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 优选补充页面
 */
@Route(path = "/view/commissionList")
public class BestPushListActivity extends AppBaseActivity {
    public static final int zero = 0;
    private SmartRefreshLayout refreshLayout;
    private Banner banner;
    private View tabContainer;
    private PagerSlidingTabStrip tabStrip;
    private HomeCustomerViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private HomeGoodsPagerAdapter pagerAdapter;
    private JudgeNestedScrollView scrollView;
    private HomeViewModel homeViewModel;
    //当前页面下标
    private int currentPage;
    //状态栏与标题栏总高度
    private int titleBarHeight = 0;
    //分享
    private ShareViewModel shareViewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bast_push_list;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_bast_push;
    }

    @Override
    public final void reloadData() {
        // 刷新控件
        refreshLayout = this.findViewById(R.id.smart_refresh_app_home);
        refreshLayout.g = 1000;
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.W = new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A pull asks again for banners and categories; finishRefresh(5000) ends the
                // refresh after a 5000 ms delay, while the banner observer calls finishRefresh()
                // sooner once banner data arrives.
                loadData();
                refreshLayout.finishRefresh(5000);
            }
        };
        // Banner
        banner = this.findViewById(R.id.shop_home_banner);
        banner.setBannerDefaultBackground(R.drawable.app_best_push_banner_default);
        banner.setImageLoader(new BannerImageLoader(R.drawable.app_best_push_banner_default));
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        // The banner starts with an empty URL list; the bannersLiveData observer replaces it with
        // real URLs.
        banner.update(new ArrayList<>());
        //TabViewPager
        tabContainer = this.findViewById(R.id.home_tab_ll);
        tabStrip = this.findViewById(R.id.tab_app_home_category);
        viewPager = this.findViewById(R.id.vp_app_home_goods);
        fragments = new ArrayList<>();
        // The adapter holds the same fragments list object; the category observer clears and
        // refills that list and assigns it back before notifyDataSetChanged.
        pagerAdapter = new HomeGoodsPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is read by the bus observer below so that it only moves the pager
                // forward.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        scrollView = this.findViewById(R.id.sv_app_home);

        // Posted so it runs after layout, when tabContainer.getHeight() is known; the catch drops
        // any exception, so a failed calculation leaves the pager's layout height unchanged.
        tabStrip.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int statusBarHeight = StatusBarCompat.getStatusBarHeight(BestPushListActivity.this);
                    int titleBarHeight = BestPushListActivity.this.getResources().getDimensionPixelSize(R.dimen.common_title_bar_height);
                    // titleBarHeight stays 0 until this runs; with an 80 px status bar and a 132
                    // px title bar it becomes 212.
                    BestPushListActivity.this.titleBarHeight = statusBarHeight + titleBarHeight;
                    //设置高度
                    ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                    int nav = ScreenInfoUtils.hasNavigationBar(BestPushListActivity.this) ? ScreenInfoUtils.getNavigationBarHeight(BestPushListActivity.this) : 0;
                    // The pager gets the screen height left under the status bar, title bar, tab
                    // strip and any navigation bar, plus one pixel; for example, a 2340 px screen,
                    // a 120 px tab strip, no navigation bar, an 80 px status bar and a 132 px
                    // title bar give 2340 - 120 + 1 - 0 - 80 - 132 = 2009.
                    layoutParams.height = ScreenInfoUtils.getScreenHeight(BestPushListActivity.this) - tabContainer.getHeight() + 1 - nav - statusBarHeight - titleBarHeight;
                    viewPager.setLayoutParams(layoutParams);
                } catch (Exception ignored) {
                }
            }
        });
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int[] location = new int[2];
            // location[1] is the top edge of the tab container in screen coordinates.
            tabContainer.getLocationOnScreen(location);

            // Once that top edge rises above the bottom of the title bar, the strip gets 10 dp
            // elevation and needScroll is turned off on both the scroll view and the pager;
            // otherwise the elevation is 0 and both are turned back on. Until the posted runnable
            // sets titleBarHeight it is 0, so only a negative top takes the pinned branch.
            if (location[1] < titleBarHeight) {
                tabContainer.setElevation(UiUtil.dp2px(BestPushListActivity.this, 10.0f));
                scrollView.setNeedScroll(false);
                viewPager.setNeedScroll(false);
            } else {
                tabContainer.setElevation(UiUtil.dp2px(BestPushListActivity.this, 0.0f));
                viewPager.setNeedScroll(true);
                scrollView.setNeedScroll(true);
            }
        });

        // Both view models are scoped to this activity, and they must exist before loadData or
        // share runs, since those methods use them with no null check.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);

        homeViewModel.bannersLiveData.observe(this, (Observer<List<HomeBannerBean.ListBean>>) list -> {
            // 上拉刷新状态恢复
            refreshLayout.finishRefresh();
            if (list == null) {
                // A null banner list is passed to ShareItemClickHandler.clearBanner instead of
                // updating the banner with URLs.
                ShareItemClickHandler.clearBanner(banner);
            } else {
                ArrayList<String> urlList = new ArrayList<>();
                // Icon URLs are collected in list order, so banner position i matches list element
                // i in the click handler.
                for (HomeBannerBean.ListBean bean : list) {
                    urlList.add(bean.getIcon());
                }
                banner.update(urlList);
                // A click listener is attached only when there is at least one URL. A click routes
                // only when the bean at that position is non-null and has a non-empty jump URL,
                // and it passes "shop" as the third argument.
                if (urlList.size() != 0) {
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void onBannerClick(int position) {
                            //路由跳转
                            if (list.get(position) != null && !TextUtils.isEmpty(list.get(position).getJumpUrl())) {
                                ActivityJumpProxy.startActivityByUrl(BestPushListActivity.this, list.get(position).getJumpUrl(), "shop");
                            }
                        }
                    });
                }
            }
        });
        homeViewModel.categoryLiveData.observe(this, (Observer<HomeCategoryBean>) categoryBean -> {
            List<HomeCategoryBean.ListBean> categories = categoryBean.getList();
            // The tab container becomes visible once categories arrive, and the fragment list is
            // rebuilt from scratch on every emission.
            tabContainer.setVisibility(View.VISIBLE);
            fragments.clear();
            for (int i = 0; i < categories.size(); i++) {
                // Each fragment gets its category id, the bean's fromType, "priority_push", "0",
                // its index and whether it is the last tab; with three categories, only index 2
                // gets true.
                fragments.add(GoodsListFragment.newInstance(
                        categories.get(i).getId(), categoryBean.getFromType(), "priority_push", "0", i, i == categories.size() - 1));
            }

            pagerAdapter.categories = categories;
            pagerAdapter.fragments = fragments;
            pagerAdapter.notifyDataSetChanged();

            // The offscreen limit equals the category count, so every tab's fragment is kept
            // instead of being recreated on swipe.
            viewPager.setOffscreenPageLimit(categories.size());
            // titleBarHeight and the pager height are computed again because tabContainer has just
            // become visible, which can change the height the formula uses.
            tabStrip.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int statusBarHeight = StatusBarCompat.getStatusBarHeight(BestPushListActivity.this);
                        int titleBarHeight = BestPushListActivity.this.getResources().getDimensionPixelSize(R.dimen.common_title_bar_height);
                        BestPushListActivity.this.titleBarHeight = statusBarHeight + titleBarHeight;
                        //设置高度
                        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                        int nav = ScreenInfoUtils.hasNavigationBar(BestPushListActivity.this) ? ScreenInfoUtils.getNavigationBarHeight(BestPushListActivity.this) : 0;
                        layoutParams.height = ScreenInfoUtils.getScreenHeight(BestPushListActivity.this) - tabContainer.getHeight() + 1 - nav - statusBarHeight - titleBarHeight;
                        viewPager.setLayoutParams(layoutParams);
                    } catch (Exception ignored) {
                    }
                }
            });
        });

        shareViewModel.shareLiveData.observe(this, new Observer<CommonShareBean>() {
            @Override
            public void onChanged(CommonShareBean commonShareBean) {
                // Ends the loading indicator started in share; on failure, the callback in share
                // hides it instead.
                hideCommonLoading();
                ShareLibBean shareLibBean = new ShareLibBean();
                //h5标题
                shareLibBean.title = getString(R.string.best_push_share_mini_title);
                //小程序缩略图
                shareLibBean.thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.app_best_push_share_mini_program_img);
                // In mini-program mode, the share URL becomes the mini-program path.
                shareLibBean.miniProgramPath = commonShareBean.getShareUrl();

                ShareViewIcons shareViewIcons = new ShareViewIcons(BestPushListActivity.this);
                ArrayList<Integer> rowOne = new ArrayList<>();
                rowOne.add(257);
                rowOne.add(264);
                //创建九宫格分享列表
                shareViewIcons.buildIcons(rowOne);

                ShareBuilder shareBuilder = new ShareBuilder();
                // shareMode 0 selects a mini-program share. Any other value selects a web page
                // whose URL is ApiManager.h5Url + "/#/" + the share URL, so a share URL "x/y"
                // becomes h5Url/#/x/y.
                if (commonShareBean.getShareMode() == 0) {
                    shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                } else {
                    shareBuilder.mediaType = SnsMediaType.TYPE_WEBPAGE;
                    shareLibBean.url = ApiManager.h5Url + "/#/" + commonShareBean.getShareUrl();
                }
                shareBuilder.fragmentManager = getSupportFragmentManager();
                shareBuilder.icons = shareViewIcons;
                shareBuilder.shareBean = shareLibBean;
                // Only the 4097 result produces a toast; every other result is ignored.
                shareBuilder.resultListener = (isSuccess, desc) -> {
                    // 4097 is the share result code for success
                    if (isSuccess == 4097) {
                        // 成功/已分享
                        showToast("分享成功");
                    }
                };
                // Taps on share items go to a SharePosterClickListener built with this activity
                // and the fetched share bean.
                shareBuilder.itemClickListener = new SharePosterClickListener(BestPushListActivity.this, commonShareBean);
                shareBuilder.build(BestPushListActivity.this);
            }
        });

        //切换到下一个分页
        LiveEventBus
                .get("event_bus_key_switch_next_view_pager", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        //更新viewPager显示
                        if (integer != null) {
                            // A null event is ignored, and so is an index at or below currentPage.
                            // From page 1, an event of 3 moves to page 3 with animation, while an
                            // event of 1 does nothing.
                            if (integer > currentPage) viewPager.setCurrentItem(integer, true);
                        }
                    }
                });

        // Called last, so that homeViewModel exists and every observer above is registered before
        // the requests start.
        loadData();

    }

    /**
     * 页面数据
     */
    public final void loadData() {
        // Banners and categories are requested independently, and each result reaches the screen
        // only through its observer registered in reloadData.
        homeViewModel.fetchBanners("0", "priority_push", "");
        // The category request has an empty failure callback, so a failure shows no message.
        homeViewModel.fetchCategoryByPosition("priority_push", "0", new BaseViewModel.IServerFailureObserver() {
            @Override
            public void onFailure2(Throwable e, int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 分享
     */
    public void share(View view) {
        // The loading indicator started here is hidden by the failure callback below, or on
        // success by the shareLiveData observer.
        showCommonLoading();
        shareViewModel.fetchShare("recommend_index", "", "", new BaseViewModel.IServerFailureObserver() {
            @Override
            public void onFailure2(Throwable e, int errorCode, String errorMsg) {
                hideCommonLoading();
                showToast(errorMsg);
            }
        });
    }

}
