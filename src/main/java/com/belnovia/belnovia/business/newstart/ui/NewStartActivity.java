/*
 * Shows a two-column staggered grid of goods with a banner above it, set up from the route extras
 * held in the public fields. reloadData wires the views and both ViewModels, styles the banner by
 * activityType, registers the goods and banner observers, and then starts the first goods request
 * and the banner request. Goods results reach onDataLoaded through the goods observer.
 * onDataLoaded either closes the page when the first page is empty or passes the list to the base
 * list handling. pageIndex, recyclerView, refreshLayout and adapter are inherited from the base
 * class.
 */
package com.belnovia.belnovia.business.newstart.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.util.StickUtil;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.baselistpage.BaseListActivity;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.home.ui.BannerImageLoader;
import com.belnovia.belnovia.business.home.ui.HomeGoodsAdapter;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.newstart.viewmodel.NewStartViewModel;
import com.belnovia.belnovia.common.recommend.ui.StaggeredDividerItemDecoration;
import com.belnovia.belnovia.widget.banner.Banner;
import com.belnovia.belnovia.widget.banner.Transformer;

import java.util.List;

/**
 * @desc : 新品首发
 */
@Route(path = "/view/newProductList")
public class NewStartActivity extends BaseListActivity {

    public static final int INITIAL_PAGE = 0;

    /**
     * Makes the full-screen loading overlay appear only on the first loadData call. Nothing here
     * sets it back to true, so later page loads and refreshes skip the overlay.
     */
    public boolean firstLoad = true;

    public NewStartViewModel newStartViewModel;

    @Autowired(name = "title")
    public String pageTitle;

    @Autowired(name = "position")
    public String position;

    @Autowired(name = "activity_type")
    public String activityType;//组件类型标识

    @Autowired(name = "shop_id")
    public String shopId;

    @Autowired(name = "comment_id")
    public String commentId;

    public HomeViewModel homeViewModel;

    public Banner banner;

    public AppBarLayout appBarLayout;
    public TextView emptyDescView;

    /**
     * 获取title bar
     */
    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        NormalTitleBar titleBar = (NormalTitleBar) titleBarFactory.create(513);
        String title = getResources().getString(getTitleResId());
        // An empty or missing title extra falls back to the string resource from getTitleResId.
        titleBar.setTitle(TextUtils.isEmpty(pageTitle) ? title : pageTitle);
        return titleBar.rootView;
    }

    /**
     * @return 获取标题资源id
     */
    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_new_start;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_new_start;
    }

    @Override
    public final void reloadData() {
        // Both ViewModels are scoped to this activity through ViewModelProvider, so a recreated
        // activity gets the same instances back.
        newStartViewModel = new ViewModelProvider(this).get(NewStartViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        recyclerView = findViewById(R.id.rv_new_start);
        appBarLayout = findViewById(R.id.app_bar_layout);
        banner = findViewById(R.id.banner_new_start);
        refreshLayout = findViewById(R.id.smart_refresh_new_start);
        // Column width is the screen width minus 42dp, split over two columns. For example, a
        // 1080px screen at 3x density gives (1080 - 126) / 2 = 477px.
        int columnWidth = (ScreenInfoUtils.getScreenWidth(this) - UiUtil.dp2px(this, 42.0F)) / 2;
        HomeGoodsAdapter goodsAdapter = new HomeGoodsAdapter(columnWidth);
        adapter = goodsAdapter;
        goodsAdapter.showSaleOut = true;
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        setupRecyclerView(new StaggeredDividerItemDecoration(this, 5),
                staggeredGridLayoutManager);
        // The empty-state text comes from the adapter's empty layout and stays invisible until a
        // refresh returns no goods.
        emptyDescView = adapter.mEmptyLayout.findViewById(R.id.tv_common_empty_desc);

        emptyDescView.setVisibility(View.INVISIBLE);
        emptyDescView.setText(getResources().getString(R.string.activity_shelves_empty_content));
        StickUtil.bind(this, recyclerView, viewToTop, appBarLayout);
        // 设置banner样式
        banner.setBannerStyle(1);
        // 设置banner默认背景图
        if (TextUtils.equals(activityType, "layout_reconmmend_goods")) {
            // The default background and the image loader's placeholder share one drawable per
            // activityType. A null or unlisted type gets the new-start drawable.
            banner.setBannerDefaultBackground(R.drawable.app_recommend_banner_default);
            banner.setImageLoader(new BannerImageLoader(R.drawable.app_recommend_banner_default));
        } else if (TextUtils.equals(activityType, "layout_exclusive_discount")) {
            banner.setBannerDefaultBackground(R.drawable.app_discount_banner_default);
            banner.setImageLoader(new BannerImageLoader(R.drawable.app_discount_banner_default));
        } else {
            banner.setBannerDefaultBackground(R.drawable.app_new_start_banner_default);
            banner.setImageLoader(new BannerImageLoader(R.drawable.app_new_start_banner_default));
        }
        // 设置banner切换动画
        banner.setBannerAnimation(Transformer.Default);
        // 设置自动轮播
        banner.isAutoPlay(true);
        // 设置轮播图片间隔时间
        banner.setDelayTime(3000);
        ShareItemClickHandler.clearBanner(banner);
        // Both observers are tied to this activity's lifecycle, so updates are delivered only
        // while it is at least started.
        newStartViewModel.goodsData.observe(this, new NewStartActivity$2(this));
        homeViewModel.bannersLiveData.observe(this, new NewStartActivity$3(this));
        loadData();
        String pageCode;
        // activityType picks the page code sent with the banner request. For example,
        // "layout_exclusive_discount" gives "exclusive_discount", and a null or unlisted type
        // gives "custom".
        if (TextUtils.equals(activityType, "layout_new_goods_precinct")) {
            pageCode = "new_goods_precinct";
        } else if (TextUtils.equals(activityType, "layout_reconmmend_goods")) {
            pageCode = "reconmmend_goods";
        } else if (TextUtils.equals(activityType, "layout_exclusive_discount")) {
            pageCode = "exclusive_discount";
        } else {
            pageCode = "custom";
        }
        // commentId is forwarded exactly as received from the route, so it may be null here.
        homeViewModel.fetchBanners("0", pageCode, commentId);
    }

    @Override
    public final void loadData() {
        if (firstLoad) {
            showCommonLoading();
            firstLoad = false;
        }
        // pageIndex is read when the request starts, so it must already hold the wanted page
        // before loadData is called.
        newStartViewModel.loadGoodsList(shopId, activityType, pageIndex, commentId, new BaseViewModel.IServerFailureObserver() {
            @Override
            public final void onFailure2(Throwable e, int code, String msg) {
                // 数据加载异常 隐藏弹层 收起刷新控件
                hideCommonLoading();
                // A failure on page 1 is finished as a refresh and any other page as a load-more,
                // matching the pageIndex == 1 test in the goods observer.
                finishLoading(pageIndex == 1);
            }
        });
    }

    @Override
    public final <T> void onDataLoaded(int total, boolean isRefreshEvent, List<T> list) {
        recyclerView.setVisibility(View.VISIBLE);
        // An empty first page shows the empty text and a toast, then closes the activity 500 ms
        // later on the main looper. An empty later page falls through to the base handling
        // instead.
        if (isRefreshEvent && (list == null || list.size() == 0)) {
            emptyDescView.setVisibility(View.VISIBLE);
            showToast(getResources().getString(R.string.activity_shelves_empty_content));
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    finish();
                }
            }, 500);
            return;
        }
        // The banner is made visible only when this path is reached; the early return above leaves
        // its visibility unchanged.
        banner.setVisibility(View.VISIBLE);
        super.onDataLoaded(total, isRefreshEvent, list);
    }
}
