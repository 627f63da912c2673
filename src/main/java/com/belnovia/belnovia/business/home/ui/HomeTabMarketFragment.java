/*
 * Builds the mall home tab: a pull-to-refresh layout wraps a two-column staggered recommendation
 * list whose header holds a banner, a paged icon grid and a marketing module list. initView2 wires
 * up the views and observers, then calls loadData, which asks HomeViewModel for icons, banners and
 * marketing modules and starts recommendation paging from page 1. LiveData observers turn each
 * result into adapter updates. The recommendation observer and loadRecommendPage share pageNumber,
 * which the observer advances after each non-empty page. An event bus message can redraw a single
 * marketing row.
 */
package com.belnovia.belnovia.business.home.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.loading.SmartRefreshCustomerFooter;
import com.syverio.commonutilslib.UiUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.MainActivity;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeMarketingAdapter;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;
import com.belnovia.belnovia.common.recommend.ui.HomeStaggeredDividerItemDecoration;
import com.belnovia.belnovia.common.recommend.ui.RecommendAdapter;
import com.belnovia.belnovia.common.recommend.viewmodel.RecommendViewModel;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.ViewPagerIndicator;
import com.belnovia.belnovia.widget.banner.Banner;
import com.belnovia.belnovia.widget.banner.Transformer;
import com.belnovia.belnovia.widget.loadmore.HomeLoadMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeTabMarketFragment extends BaseFragment {

    public static final int placeholderIndex = 0;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recommendRecyclerView;
    public RecommendAdapter recommendAdapter;
    public HomeViewModel homeViewModel;
    public RecommendViewModel recommendViewModel;
    public Banner banner;
    public ViewPager controlViewPager;
    public ViewPagerIndicator controlIndicator;
    public RecyclerView marketRecyclerView;
    public HomeMarketingAdapter marketingAdapter;
    public ArrayList controlPages;
    public HomeControlPagerAdapter controlPagerAdapter;
    /**
     * Next recommendation page to request; a refresh resets it to 1, and the observer increments
     * it after each non-empty result.
     */
    public int pageNumber = 1;

    public View stickyHeaderView;
    /**
     * Last offset written by the list's scroll listener.
     */
    public int scrollOffset;
    //是否刚加载时加载
    public boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.app_home_tab_market_fragment;
    }

    @Override
    public void initView2(View view) {
        // Both ViewModels are obtained with this fragment as the owner, so they are scoped to it.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        recommendViewModel = new ViewModelProvider(this).get(RecommendViewModel.class);

        refreshLayout = view.findViewById(R.id.smart_refresh_app_home);
        refreshLayout.g = 1000;
        SmartRefreshCustomerFooter footer = new SmartRefreshCustomerFooter(activity);
        footer.setCompleteContent(activity.getResources().getString(R.string.loading_more_loading_complete_home));
        refreshLayout.setRefreshFooter(footer);
        // The listener's i callback only reruns loadData; g is left empty.
        refreshLayout.b0 = new SimpleMultiPurposeListener() {
            @Override
            public void i(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }


            @Override
            public void g(@NonNull RefreshLayout refreshLayout) {

            }

        };

        // Inflated without a parent, this one header view carries the banner, the icon pager and
        // the marketing list, and is passed to recommendAdapter.D below.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.app_home_recommend_header, null);

        banner = headerView.findViewById(R.id.banner_app_home);
        banner.setImageLoader(new BannerImageLoader(R.drawable.app_shop_home_banner_default));
        //设置banner动画效果
        banner.setNeedChangeAnimation(true);
        banner.setBannerAnimation(Transformer.FadingPage);
        //设置轮播时间
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        //banner设置方法全部调用完毕时最后调用
        banner.update(new ArrayList<>());
        //control
        controlViewPager = headerView.findViewById(R.id.vp_app_home_control);
        controlIndicator = headerView.findViewById(R.id.indicator_app_home_control);
        controlPages = new ArrayList();
        // controlPages is shared with the pager adapter; the icon observer refills it in place and
        // then notifies the adapter.
        controlPagerAdapter = new HomeControlPagerAdapter(getChildFragmentManager(), controlPages);
        controlViewPager.setAdapter(controlPagerAdapter);
        //markettingProgrammer
        marketRecyclerView = headerView.findViewById(R.id.rv_app_home_market);
        marketingAdapter = new HomeMarketingAdapter(this, getString(R.string.sens_home_name), new ArrayList<>(), "0", "site_home");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        marketRecyclerView.setLayoutManager(layoutManager);
        marketRecyclerView.setAdapter(marketingAdapter);
        // recommendRecyclerview
        recommendRecyclerView = view.findViewById(R.id.rl_app_recommend_recycler);
        // Two columns, laid out vertically.
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recommendRecyclerView.setLayoutManager(layoutManager2);

        HomeStaggeredDividerItemDecoration mItemDecoration = new HomeStaggeredDividerItemDecoration(UiUtil.dp2px(activity, 16), UiUtil.dp2px(activity, 5));
        recommendRecyclerView.addItemDecoration(mItemDecoration);
        List<RecommendInfo.ListBean> list = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(list, activity, getString(R.string.sens_home_name));
        recommendAdapter.D(headerView);
        recommendAdapter.f(recommendRecyclerView);
        recommendAdapter.d = new HomeLoadMoreView();
        // The callback asks for pageNumber as it stands, which the observer has already advanced
        // past the last page shown.
        recommendAdapter.E(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRecommendPage(false);
            }
        }, recommendRecyclerView);
        // Throws NullPointerException when the fragment has no activity, and ClassCastException
        // when the activity is not a MainActivity; the result itself is not used.
        Objects.requireNonNull((MainActivity) getActivity());
        //绑定数据
        homeViewModel.iconsLiveData.observe(this, iconBeans -> {
            if (iconBeans != null && iconBeans.size() != 0) {
                int size = iconBeans.size();
                controlPages.clear();
                // Icons are paged in groups of ten: up to five icons make one page created with
                // true, six to ten make one page created with false, and more than ten are cut
                // into slices.
                if (size <= 5) {
                    //只添加第一页
                    controlPages.add(HomeControlFragment.newInstance(iconBeans, true, getResources().getString(R.string.sens_home_name)));
                } else if (size <= 10) {
                    controlPages.add(HomeControlFragment.newInstance(iconBeans, false, getResources().getString(R.string.sens_home_name)));
                } else {
                    // Ceiling of size / 10: 23 icons give 23 / 10 = 2, plus one for the remainder
                    // of 3, so three pages.
                    int viewPages = (size % 10) > 0 ? (size / 10 + 1) : (size / 10);
                    for (int i = 0; i < viewPages; i++) {
                        int start = i * 10;
                        // The last slice is clamped to size, so 23 icons give the slices 0–10,
                        // 10–20 and 20–23; each subList is copied into a new list for its page.
                        int end = (i + 1) * 10 > size ? size : ((i + 1) * 10);
                        List tempList = new ArrayList(iconBeans.subList(start, end));
                        controlPages.add(HomeControlFragment.newInstance(tempList, false, getResources().getString(R.string.sens_home_name)));
                    }
                }
                // The indicator is only shown and bound when there is more than one page to switch
                // between.
                if (controlPages.size() > 1) {
                    controlIndicator.setVisibility(View.VISIBLE);
                    controlIndicator.bindViewPager(controlViewPager);
                } else {
                    controlIndicator.setVisibility(View.GONE);
                }
                controlPagerAdapter.notifyDataSetChanged();
                // 预加载
                controlViewPager.setOffscreenPageLimit(controlPages.size() - 1);
            } else {
                // A null or empty icon list leaves the pager with no pages.
                controlPages.clear();
                controlPagerAdapter.notifyDataSetChanged();
            }
        });

        homeViewModel.bannersLiveData.observe(this, bannerBeans -> {
            // A null list clears the banner through ShareItemClickHandler, while an empty list
            // still updates the banner with no images and returns before a click listener is set.
            if (bannerBeans == null) {
                ShareItemClickHandler.clearBanner(banner);
                return;
            }
            List<String> imagesUrl = new ArrayList<>();
            for (HomeBannerBean.ListBean bannerBean : bannerBeans) {
                imagesUrl.add(bannerBean.getIcon());
            }
            banner.update(imagesUrl);
            if (imagesUrl.size() == 0) {
                return;
            }
            // 预加载
            banner.setOffscreenPageLimit(imagesUrl.size());
            // The lambda reads the bannerBeans of this emission, so click positions match the
            // image order built above.
            banner.setOnBannerListener(position -> {
                // Entries that are null or have no jump URL ignore the click, and no tracking
                // event is sent.
                if (bannerBeans.get(position) == null || TextUtils.isEmpty(bannerBeans.get(position).getJumpUrl())) {
                    return;
                }
                SensorsHelper helper = new SensorsHelper();
                // banner_rank is 1-based: a click on position 0 is sent as rank 1.
                helper.add("page_type", getString(R.string.sens_home_name))
                        .add("banner_area", getString(R.string.banner_clcik_area_shuffling))
                        .add("banner_type", getString(R.string.banner_clcik_type_shuffling))
                        .add("banner_name", bannerBeans.get(position).getTitle())
                        .add("banner_id", "" + bannerBeans.get(position).getId())
                        .add("banner_rank", "" + (position + 1));
                helper.track2("BannerClick");
                // The tracking event is sent before the page is opened by URL with the tag "home".
                ActivityJumpProxy.startActivityByUrl(getContext(), bannerBeans.get(position).getJumpUrl(), "home");
            });
        });
        //营销模块
        homeViewModel.commonMarketLiveData.observe(this, marketList -> {
            marketingAdapter.setNewData(marketList);
        });
        //秒杀通用region刷新
        LiveEventBus.get("event_bus_seck_refresh", Integer.class).observe(this, i -> {
            BaseQuickAdapter listAdapter = marketingAdapter;
            // The posted index is used as an adapter position. It is only redrawn when it is
            // non-null and smaller than listAdapter.q.size(), so an index past the end is ignored.
            if (i != null && listAdapter != null && listAdapter.q != null && listAdapter.q.size() > i) {
                marketingAdapter.notifyItemChanged(i);
            }
        });
        //绑定数据
        recommendViewModel.recommendInfoLiveData.observe(this, recommendInfo -> {
            // On page 1, an empty result shows the empty layout and clears the list. On later
            // pages the list is kept and the footer shows that no more pages follow.
            if (recommendInfo == null || recommendInfo.getList() == null || recommendInfo.getList().size() == 0) {
                if (pageNumber == 1) {
                    recommendAdapter.C(R.layout.app_recommend_empty_layout);
                    recommendAdapter.N(false);
                    recommendAdapter.setNewData(new ArrayList<>());
                } else {
                    recommendAdapter.N(true);
                    recommendAdapter.loadMoreEnd();
                }
                return;
            } else {
                recommendAdapter.N(true);
            }
            //商品列表存在
            if (pageNumber == 1) {
                recommendAdapter.setNewData(recommendInfo.getList());
            } else {
                recommendAdapter.a(recommendInfo.getList());
            }
            // pageNumber only advances after a non-empty page: a refresh with results moves it
            // from 1 to 2, so the next load-more asks for page 2, while an empty page leaves it
            // unchanged.
            recommendAdapter.loadMoreComplete();
            pageNumber++;
        });
        //发起情求，获取数据
        loadData();
    }

    /**
     * Called at the end of initView2 and from the refresh listener's i callback. Each call
     * re-requests every header section and restarts the recommendations at page 1.
     */
    public void loadData() {
        homeViewModel.fetchHomeIcons("site_home", "", "fixed_pos");
        homeViewModel.fetchBanners("0", "site_home", "");
        // Only the first call on this fragment instance schedules a second icon request 100 ms
        // later on the main thread; firstLoad is cleared first, so later calls skip it.
        if (firstLoad) {
            firstLoad = false;
            //第一次再请求一次
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    homeViewModel.fetchHomeIcons("site_home", "", "fixed_pos");
                }
            }, 100);
        }
        // The refresh is finished when the marketing callback runs. finishRefresh(10000) also
        // schedules a finish ten seconds later, so the indicator closes even if that callback
        // never runs.
        homeViewModel.fetchMarketingModules("0", "site_home", () -> {
            refreshLayout.finishRefresh();
        });
        refreshLayout.finishRefresh(10000);
        loadRecommendPage(true);
    }

    /**
     * true resets paging to page 1 before the request; false requests the current pageNumber.
     */
    public void loadRecommendPage(boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
        }
        // This lambda takes error, code and msg. On page 1 it passes the error layout and empties
        // the list; on later pages it keeps the items already shown.
        recommendViewModel.loadRecommendInfo("MallHome", pageNumber, (error, code, msg) -> {
            recommendAdapter.N(false);
            if (pageNumber == 1) {
                recommendAdapter.C(R.layout.app_recommend_error_layout);
                recommendAdapter.setNewData(new ArrayList<>());
            }
        });
    }


}
