/*
 * Shows a pull-to-refresh screen of curated goods: a banner, a list of marketing modules, and a
 * tabbed pager of category goods inside a nested scroll view. reloadData finds the views, builds
 * the adapters, registers the numbered listener and observer classes, and then calls loadData.
 * HomeViewModel results arrive through LiveData in those observers, which write to this activity's
 * public fields. The pager height and tab pinning both depend on headerHeight, which
 * BoutiqueActivity$10 sets.
 */
package com.belnovia.belnovia.business.boutique;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.HomeCustomerViewPager;
import com.belnovia.belnovia.business.home.JudgeNestedScrollView;
import com.belnovia.belnovia.business.home.ui.BannerImageLoader;
import com.belnovia.belnovia.business.home.ui.HomeGoodsPagerAdapter;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeMarketingAdapter;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.banner.Banner;

import java.util.ArrayList;

/**
 * 精选好物界面
 */
@Route(path = "/view/bestChoose")
public class BoutiqueActivity extends AppBaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public SmartRefreshLayout refreshLayout;

    //集市活动模块RecyclerView
    public RecyclerView marketRecyclerView;
    public HomeMarketingAdapter marketingAdapter;

    //分类tab
    public View tabContainer;
    public PagerSlidingTabStrip categoryTabStrip;

    public Banner banner;
    //分类好物的ViewPager（包含Fragment）
    public HomeCustomerViewPager goodsViewPager;
    /**
     * BoutiqueActivity$3 fills this raw list with GoodsListFragment instances, and it is shared
     * with goodsPagerAdapter.
     */
    public ArrayList goodsFragments;
    public HomeGoodsPagerAdapter goodsPagerAdapter;
    public JudgeNestedScrollView scrollView;

    //记录当前ViewPager位置
    public int currentPosition;

    //状态栏与标题栏的总高度
    public int headerHeight = 0;

    public HomeViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_boutique;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_boutique;
    }

    @Override
    public final void reloadData() {
        refreshLayout = findViewById(R.id.smart_refresh_app_home);
        refreshLayout.g = 1000;
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.W = new BoutiqueActivity$8(this);

        //轮播图
        banner = findViewById(R.id.shop_home_banner);
        banner.setBannerDefaultBackground(R.drawable.app_boutique_banner_default);
        banner.setImageLoader(new BannerImageLoader(R.drawable.app_boutique_banner_default));
        banner.isAutoPlay(true);//自动轮播
        banner.setDelayTime(3000);
        // The banner starts with an empty image list until the banners LiveData emits.
        ArrayList<String> list = new ArrayList<>();
        banner.update(list);

        //集市活动模块初始化
        marketRecyclerView = findViewById(R.id.rv_app_home_market);
        marketingAdapter = new HomeMarketingAdapter(this, getString(R.string.banner_clcik_page_bestChoose), new ArrayList<>(), "choicest");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        marketRecyclerView.setLayoutManager(manager);
        marketRecyclerView.setAdapter(marketingAdapter);

        //分类好物tab和vp初始化
        tabContainer = findViewById(R.id.home_tab_ll);
        categoryTabStrip = findViewById(R.id.tab_app_home_category);
        goodsViewPager = findViewById(R.id.vp_app_home_goods);
        goodsFragments = new ArrayList<>();
        // The adapter and the pager share the goodsFragments list, which is empty until categories
        // arrive.
        goodsPagerAdapter = new HomeGoodsPagerAdapter(getSupportFragmentManager(), goodsFragments);
        goodsViewPager.setAdapter(goodsPagerAdapter);
        categoryTabStrip.setViewPager(goodsViewPager);
        goodsViewPager.addOnPageChangeListener(new BoutiqueActivity$9(this));
        //滚动控制容器
        scrollView = findViewById(R.id.sv_app_home);
        // This is the first sizing pass; BoutiqueActivity$3 posts the same task again after
        // categories load.
        categoryTabStrip.post(new BoutiqueActivity$10(this));
        scrollView.setOnScrollChangeListener(new BoutiqueActivity$7(this));
        //请求viewmodel
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        viewModel.bannersLiveData.observe(this, new BoutiqueActivity$4(this));
        viewModel.categoryLiveData.observe(this, new BoutiqueActivity$3(this));
        viewModel.commonMarketLiveData.observe(this, new BoutiqueActivity$2(this));

        // Any component can post an index on this key to move the pager forward;
        // BoutiqueActivity$1 handles it.
        LiveEventBus.get("event_bus_key_switch_next_view_pager", Integer.class)
                .observe(this, new BoutiqueActivity$1(this));

        // This is the initial load; BoutiqueActivity$8 calls loadData again on each refresh.
        loadData();
    }

    /**
     * All three requests use "choicest" and "0". Only the marketing request's completion reaches
     * refreshLayout.finishRefresh().
     */
    public final void loadData() {
        // The banner and category requests register no completion callback. On refresh, the 5000
        // ms limit in BoutiqueActivity$8 therefore still ends the indicator if the marketing call
        // never completes.
        viewModel.fetchBanners("0", "choicest", "");
        viewModel.fetchMarketingModules("0", "choicest", new BaseViewModel.IServerCompleteObserver() {
            @Override
            public void onComplete() {
                refreshLayout.finishRefresh();
            }
        });
        // Here "choicest" comes before "0", unlike the two calls above. A failure hides only the
        // pager; the tab container keeps whatever visibility it already had.
        viewModel.fetchCategoryByPosition("choicest", "0", new BaseViewModel.IServerFailureObserver() {
            @Override
            public void onFailure2(Throwable e, int code, String msg) {
                // 拿不到分类数据时，隐藏分类好物的ViewPager
                goodsViewPager.setVisibility(View.GONE);
            }
        });
    }
}
