/*
 * Shows flash-sale time slots as a horizontal tab strip above a ViewPager of SecKillListFragment
 * pages, with a promotional banner inside an AppBarLayout. reloadData binds the views and
 * observers and calls loadData, which asks SecKillListViewModel for the slots and HomeViewModel
 * for the banners. The tab observer refills the shared tabTitles list and rebuilds the pages
 * through setupPages. A tab click moves the pager, and a page change records tabPosition and moves
 * the tab highlight, so the two stay in step. LiveEventBus events record per-page banner scroll
 * behaviour into pageHeights, which applyPageHeight reads whenever a page is selected.
 */
package com.belnovia.belnovia.business.seckill.seckilllist.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.alivcplayerexpand.util.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.ui.BannerImageLoader;
import com.belnovia.belnovia.business.home.ui.HomeGoodsPagerAdapter;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.seckill.seckilllist.EventShowLoading;
import com.belnovia.belnovia.business.seckill.seckilllist.EventViewPagerSetHeight;
import com.belnovia.belnovia.business.seckill.seckilllist.api.SecKillListTabForm;
import com.belnovia.belnovia.business.seckill.seckilllist.model.SecKillListTabTitleBean;
import com.belnovia.belnovia.business.seckill.seckilllist.model.SecKillTabListBean;
import com.belnovia.belnovia.business.seckill.seckilllist.viewmodel.SecKillListViewModel;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.banner.Banner;
import com.belnovia.belnovia.widget.banner.Transformer;
import com.belnovia.belnovia.widget.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 抢购区展示
 * <p>
 */
@Route(path = "/view/seckill")
public class SecKillListActivity extends AppBaseActivity {

    /**
     * These views and view models are public and are assigned in reloadData, so they are null
     * before it runs; setupPages reaches them through its activity argument.
     */
    public ViewPager viewPager;
    /**
     * This is the listener installed by the latest setupPages call, kept so the next rebuild can
     * remove it before adding a fresh one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public Banner banner;
    /**
     * Captured once from the banner so that updateScrollFlags can change its scroll flags and
     * reapply the same object.
     */
    public AppBarLayout.LayoutParams bannerLayoutParams;

    public SmartRefreshLayout refreshLayout;
    public SecKillListViewModel viewModel;
    public HomeViewModel homeViewModel;

    public RecyclerView filterRecyclerView;
    public SecKillListFilterTagAdapter filterTagAdapter;

    /**
     * 各page是否需要banner跟随滚动
     */
    public SparseArray pageHeights = new SparseArray<Boolean>();

    // 活动时段
    public ArrayList<SecKillListTabTitleBean> tabTitles = new ArrayList<>();

    /**
     * Reused for every request; loadData overwrites its scope and component fields from channel
     * and componentId before each call.
     */
    public SecKillListTabForm tabForm = new SecKillListTabForm();

    // 默认选中Tab位置
    @Autowired(name = "secKillListTabPosition")
    public int tabPosition = 0;
    // 页面来源频道
    @Autowired(name = "channel")
    public int channel = 1;

    // 标题
    @Autowired(name = "title")
    public String title;
    // 组件ID
    @Autowired(name = "componentID")
    public String componentId;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_sec_kill_list;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_sec_kill_list;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        NormalTitleBar titleBar = (NormalTitleBar) titleBarFactory.create(513);
        // Falls back to the string resource when the title extra is null or empty.
        titleBar.setTitle(TextUtils.isEmpty(title) ? getResources().getString(R.string.title_app_activity_sec_kill_list) : title);
        return titleBar.rootView;
    }

    /**
     * Sets everything up in one pass: view models, views, event observers, adapters and banner
     * defaults, then the first load and the LiveData observers that apply its results.
     */
    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(SecKillListViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        filterRecyclerView = findViewById(R.id.rv_app_sec_kill_list_filter);
        viewPager = findViewById(R.id.view_pager_sec_kill);
        banner = findViewById(R.id.sec_kill_list_banner);
        refreshLayout = findViewById(R.id.smart_refresh_seckill);
        // The refresh gesture reloads both the tabs and the banners through loadData(false).
        refreshLayout.W = new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        };

        // The cast requires the banner's layout params to be AppBarLayout.LayoutParams, so the
        // banner must sit directly inside an AppBarLayout or this throws ClassCastException.
        bannerLayoutParams = (AppBarLayout.LayoutParams) banner.getLayoutParams();

        LiveEventBus.get("event_bus_key_show_loading", EventShowLoading.class).observe(this, new Observer<EventShowLoading>() {
            @Override
            public void onChanged(EventShowLoading eventShowLoading) {
                // Only a show=true event changes anything, and it makes the banner scroll with the
                // app bar; any other event leaves the current flags as they are.
                if (eventShowLoading != null && eventShowLoading.show) {
                    updateScrollFlags(eventShowLoading.show);
                }
            }
        });

        LiveEventBus.get("event_bus_key_need_scroll", EventViewPagerSetHeight.class).observe(this, new Observer<EventViewPagerSetHeight>() {
            @Override
            public void onChanged(EventViewPagerSetHeight eventViewPagerSetHeight) {
                if (eventViewPagerSetHeight != null) {
                    // The event's height value is used as the key, that is the page index that
                    // applyPageHeight later looks up, and useFixedHeight is stored as its flag; a
                    // later event with the same key replaces the earlier one.
                    pageHeights.put(eventViewPagerSetHeight.height, eventViewPagerSetHeight.useFixedHeight);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecyclerView.setLayoutManager(layoutManager);
        // The tab observer later refills this same tabTitles list and then calls
        // notifyDataSetChanged on this adapter.
        filterTagAdapter = new SecKillListFilterTagAdapter(tabTitles, ScreenUtils.getWidth(this));
        filterRecyclerView.setAdapter(filterTagAdapter);
        // 点击时段Tab切换页面
        filterTagAdapter.g = (adapter, view, position) -> viewPager.setCurrentItem(position);

        // 设置banner样式
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerImageLoader(R.drawable.app_shop_home_banner_default));
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        // Starts the banner with an empty image list until the banner LiveData delivers one.
        banner.update(new ArrayList());

        loadData(false);

        viewModel.tabListData.observe(this, new Observer<SecKillTabListBean>() {
            @Override
            public void onChanged(SecKillTabListBean bean) {
                // Both the refresh indicator and the common loading view are stopped on every
                // delivery, including null or an empty list.
                refreshLayout.finishRefresh();
                hideCommonLoading();
                if (bean != null) {
                    // A null bean or an empty list leaves the previous tabs and pages untouched.
                    if (bean.getList() != null && bean.getList().size() > 0) {
                        tabTitles.clear();
                        tabTitles.addAll(bean.getList());
                        // Marks the preselected tab, falling back to the first one when
                        // tabPosition is out of range: with tabPosition 5 and three slots, tab 0
                        // is highlighted.
                        tabTitles.get(tabPosition < tabTitles.size() ? tabPosition : 0).setClicked(true);
                        filterTagAdapter.notifyDataSetChanged();
                        // The pages are rebuilt from scratch after each non-empty load, so a
                        // pull-to-refresh replaces all the fragments.
                        setupPages(SecKillListActivity.this);
                    }
                }
            }
        });

        homeViewModel.bannersLiveData.observe(this, new Observer<List<HomeBannerBean.ListBean>>() {
            @Override
            public void onChanged(List<HomeBannerBean.ListBean> list) {
                // A null list clears and hides the banner; an empty list also ends up hidden,
                // further below.
                if (list == null) {
                    ShareItemClickHandler.clearBanner(banner);
                    banner.setVisibility(View.GONE);
                } else {
                    // 获取轮播图列表
                    ArrayList<String> bannerList = new ArrayList<>();
                    // Icon URLs are added in list order, so a banner position is also the index
                    // into list inside the click handler.
                    for (HomeBannerBean.ListBean bannerBean : list) {
                        bannerList.add(bannerBean.getIcon());
                    }

                    banner.update(bannerList);
                    if (bannerList.size() == 0) {
                        banner.setVisibility(View.GONE);
                    } else {
                        banner.setVisibility(View.VISIBLE);
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void onBannerClick(int position) {
                                // A click on a banner with no jump URL does nothing: there is no
                                // tracking and no navigation.
                                if (list.get(position) != null && !TextUtils.isEmpty(list.get(position).getJumpUrl())) {
                                    SensorsHelper sensorsHelper = new SensorsHelper();
                                    sensorsHelper.add("page_type", title);
                                    sensorsHelper.add("banner_area", getString(R.string.banner_clcik_area_shuffling));
                                    sensorsHelper.add("banner_type", getString(R.string.banner_clcik_type_shuffling));
                                    sensorsHelper.add("banner_name", list.get(position).getTitle());
                                    sensorsHelper.add("banner_id", "" + list.get(position).getId());
                                    // The rank is one-based: the banner at position 0 is reported
                                    // as "1".
                                    sensorsHelper.add("banner_rank", "" + (position + 1));
                                    sensorsHelper.track2("BannerClick");
                                    ActivityJumpProxy.startActivityByUrl(SecKillListActivity.this,
                                            list.get(position).getJumpUrl(), "home");
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public final void loadData(boolean isLoadMore) {
        // Channel and component id are copied into the shared form on every call, so a changed
        // field takes effect on the next refresh.
        tabForm.setUseScope(channel);
        tabForm.setRelationComponentId(componentId);
        viewModel.loadTabList(tabForm, new BaseViewModel.IServerFailureObserver() {
            @Override
            public void onFailure2(Throwable throwable, int code, String message) {
                // On failure the pages are still built from whatever tabTitles holds, which is
                // empty if the first load fails, and the refresh indicator is stopped.
                hideCommonLoading();
                setupPages(SecKillListActivity.this);
                refreshLayout.finishRefresh();
            }
        });
        // Also finishes the refresh after a 10000 ms delay, so the indicator stops spinning even
        // when neither callback arrives.
        refreshLayout.finishRefresh(10000);
        // 获取banner配置
        // id写死 0
        homeViewModel.fetchBanners("0", "spike", componentId);
    }

    /**
     * Static and given the activity explicitly, so the tab observer and the failure callback can
     * both call it. It builds one fragment per entry in tabTitles, sets them into a new
     * HomeGoodsPagerAdapter and replaces the page listener.
     */
    public static void setupPages(SecKillListActivity activity) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < activity.tabTitles.size(); i++) {
            int type = activity.tabTitles.get(i).getStatus();
            int marketingId = activity.tabTitles.get(i).getId();
            // Every fragment receives the same selected index, while key_position carries that
            // fragment's own index i.
            int checkPosition = activity.tabPosition;
            long startTime = activity.tabTitles.get(i).getStartTime();
            long endTime = activity.tabTitles.get(i).getEndTime();
            Fragment fragment = new SecKillListFragment();
            Bundle args = new Bundle();
            args.putInt("key_type_sec_kill", type);
            args.putInt("key_sec_kill_marketing_id", marketingId);
            args.putInt("key_position", i);
            args.putInt("key_check_position", checkPosition);
            args.putLong("key_start_time", startTime);
            args.putLong("key_end_time", endTime);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        HomeGoodsPagerAdapter myFragmentPagerAdapter = new HomeGoodsPagerAdapter(
                activity.getSupportFragmentManager(), fragments);
        activity.viewPager.setAdapter(myFragmentPagerAdapter);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on every swipe.
        activity.viewPager.setOffscreenPageLimit(3);
        // Restores the last recorded selection, which onPageSelected keeps up to date across
        // refreshes.
        activity.viewPager.setCurrentItem(activity.tabPosition);
        // Removing the old listener first keeps repeated rebuilds from stacking listeners that
        // would each update the tabs.
        if (activity.pageChangeListener != null) {
            activity.viewPager.removeOnPageChangeListener(activity.pageChangeListener);
        }
        activity.pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // tabPosition is stored first so that a later rebuild reselects this page, and all
                // highlights are cleared before the new one is set, so exactly one tab is marked.
                activity.tabPosition = position;
                activity.applyPageHeight(position);
                activity.clearTabClicks();
                activity.tabTitles.get(position).setClicked(true);
                activity.filterTagAdapter.notifyDataSetChanged();
                // Scrolls the strip so that the selected tab is on screen when the page was
                // changed by swiping.
                activity.filterRecyclerView.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        activity.viewPager.addOnPageChangeListener(activity.pageChangeListener);
    }

    public final void applyPageHeight(int position) {
        // Pages with no recorded value default to false, which stops the banner from scrolling
        // away with the app bar.
        if (pageHeights.get(position) != null) {
            updateScrollFlags((Boolean) pageHeights.get(position));
        } else {
            updateScrollFlags(false);
        }
    }

    public final void clearTabClicks() {
        for (int i = 0; i < tabTitles.size(); i++) {
            tabTitles.get(i).setClicked(false);
        }
    }

    public final void updateScrollFlags(boolean useFixedHeight) {
        if (useFixedHeight) {
            // 让banner跟随AppBarLayout
            bannerLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            // 让banner不跟随AppBarLayout滚动
            bannerLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        // The params must be reassigned for the changed scroll flags to take effect.
        banner.setLayoutParams(bannerLayoutParams);
    }
}
