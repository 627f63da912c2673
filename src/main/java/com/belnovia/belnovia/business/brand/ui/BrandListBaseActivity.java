/*
 * Base screen for a paged two-column goods grid that subclasses fill by supplying loadData.
 * reloadData builds the views and adapter, then subscribes to BrandListViewModel, then requests
 * the first page. That order matters: loadData in subclasses uses viewModel and adapter, and the
 * observer writes into adapter. The page field is state shared with subclasses. The observer
 * advances it after each delivered list, and subclasses read it to choose the page to request.
 */
package com.belnovia.belnovia.business.brand.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.aldetec.hanwei.common.util.StickUtil;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.brand.viewmodel.BrandListViewModel;
import com.belnovia.belnovia.business.home.ui.HomeGoodsAdapter;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.GridItemDecoration;
import com.belnovia.belnovia.widget.loadmore.CustomLoadMoreView;

/**
 * 商品列表基类
 */
public abstract class BrandListBaseActivity extends AppBaseActivity {
    public BrandListViewModel viewModel;
    public RecyclerView recyclerView;
    public HomeGoodsAdapter adapter;
    /**
     * Starts at 1 and only the observer increments it, so a failed request leaves it unchanged and
     * a retry asks for the same page again.
     */
    public int page = 1;
    public View emptyView;
    public View filtrateContainer;
    public ImageView bannerView;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_brand_list_activity;
    }

    @Override
    public final void reloadData() {
        // initView must come first because observeViewModel and loadData both touch the adapter it
        // creates.
        initView();
        observeViewModel();
        loadData();
    }

    /**
     * 订阅ViewModel
     */
    public void observeViewModel() {
        // ViewModelProvider(this) scopes the ViewModel to this activity, so the same instance is
        // returned again across configuration changes.
        viewModel = new ViewModelProvider(this).get(BrandListViewModel.class);
        viewModel.brandGoods.observe(this, list -> {
            // Read before page++ so the choice between replace and append uses the page that was
            // just loaded.
            boolean isLoadFirstPage = page == 1;
            hideCommonLoading();
            page++;
            int size = 0;
            if (list != null) {
                size = list.size();
            }
            if (isLoadFirstPage) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // 不足一页时表示没有更多数据
            if (size < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        });
    }

    public void initView() {
        emptyView = findViewById(R.id.ll_brand_list_empty);
        recyclerView = findViewById(R.id.rv_brand_goods_list);
        filtrateContainer = findViewById(R.id.tv_app_goods_list_filtrate_container);
        bannerView = findViewById(R.id.iv_brand_list_banner);

        // Two columns share the screen width minus 42dp, with integer division; e.g. 1080px wide
        // at density 3 gives (1080 - 126) / 2 = 477px per item.
        int itemWidth = (ScreenInfoUtils.getScreenWidth(this) - UiUtil.dp2px(this, 42.0F)) / 2;
        adapter = new HomeGoodsAdapter(itemWidth);
        adapter.showSaleOut = true;

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(this);
        builder.setHorizontalSpacing(R.dimen.common_dp_transition_32);
        builder.setVerticalSpacing(R.dimen.common_dp_transition_15);
        builder.setHorizontalSpacing(R.dimen.common_dp_transition_15);
        builder.includeEdge = true;
        GridItemDecoration decoration = builder.build();
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        StickUtil.bind(this, recyclerView, viewToTop, appBarLayout);

        adapter.loadMoreView = new CustomLoadMoreView();
        // The empty page is inflated against the RecyclerView's parent and is shown by the adapter
        // when its data is empty.
        adapter.setEmptyView(R.layout.common_empty_page, (ViewGroup) recyclerView.getParent());
        // Load-more reuses the subclass loadData, which then reads the page value the observer has
        // already advanced.
        adapter.setOnLoadMoreListener(() -> loadData(), recyclerView);
    }

    /**
     * Implementations request the page given by the page field and handle failure; they must not
     * change page themselves, because the observer advances it.
     */
    public abstract void loadData();
}
