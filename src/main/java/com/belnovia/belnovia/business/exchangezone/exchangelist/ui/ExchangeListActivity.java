/*
 * Screen listing exchange goods in a paged two-column grid, with three sort controls and a bottom
 * summary of selected count and total price. reloadData gets three ViewModels and binds the views,
 * listeners and adapter. It then registers observers for the list, goods detail and cart LiveData
 * and requests page 1. The public fields are state shared with the helper listener and observer
 * classes. page is advanced by the list observer, and updateSummaryOnLoad decides whether list
 * results may still rewrite the summary. Every resume after the first reloads from page 1.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.viewmodel.ExchangeCartListViewModel;
import com.belnovia.belnovia.business.exchangezone.exchangelist.viewmodel.ExchangeListViewModel;
import com.belnovia.belnovia.business.goods.goodsdetail.viewmodel.GoodsDetailViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.GridItemDecoration;
import com.belnovia.belnovia.widget.loadmore.CustomLoadMoreView;

@Route(path = "/view/exChangeList")
public class ExchangeListActivity extends AppBaseActivity {

    public ExchangeListViewModel viewModel;//商品列表页面的ViewModel
    public ExchangeCartListViewModel cartListViewModel;//底部购物车列表
    public GoodsDetailViewModel goodsDetailViewModel;//商品详情

    public TextView synthesizeView;//综合排序
    public RelativeLayout salesPriceLayout;
    public TextView salesPriceView;//高低价排序
    public ImageView priceArrowView;//高低价排序的状态显示箭头
    public TextView hotFilterView;//热卖排序
    public RecyclerView recyclerView;//RV展示商品
    public TextView selectCountView;//已选件数
    public TextView totalPriceView;//已选商品的总金额

    public ExchangeListAdapter adapter;//商品列表的Adapter
    public boolean isInitialLoad = true;
    /**
     * Holds the next page to request, not the page on screen. The list observer increments it
     * after each result, so once page 1 arrives it holds 2.
     */
    public int page = 1;//保存页码，默认第一页
    public int rank = 0;//排序方式，默认0
    /**
     * Whether the next tap on the price sort asks for ascending prices. SortClickListener flips it
     * on each price tap and sets it back whenever another sort is chosen.
     */
    public boolean nextPriceAsc = true;
    /**
     * updateSummary clears this flag and onResume sets it again. In between, only cart data or an
     * explicit updateSummary call changes the summary text.
     */
    public boolean updateSummaryOnLoad = true;//为true时列表请求完成后更新结算信息
    /**
     * reloadData issues its own page 1 request, so the first onResume after setup is skipped
     * rather than requesting it twice.
     */
    public boolean skipFirstResume = true;//跳过第一次onResume()
    public AppBarLayout appBarLayout;

    //更新底部已选件数和总金额，之后列表请求不再覆盖结算信息
    public static void updateSummary(ExchangeListActivity activity, String selectedCount, String totalPrice) {
        activity.selectCountView.setText(activity.getResources()
                .getString(R.string.exchange_list_selected_count, selectedCount));
        activity.totalPriceView.setText(totalPrice
                + activity.getResources().getString(R.string.goods_price_unit));
        activity.updateSummaryOnLoad = false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_exchange_list;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_exchange_list;
    }

    @Override
    public final void reloadData() {
        //获取view
        viewModel = new ViewModelProvider(this).get(ExchangeListViewModel.class);
        cartListViewModel = new ViewModelProvider(this).get(ExchangeCartListViewModel.class);
        goodsDetailViewModel = new ViewModelProvider(this).get(GoodsDetailViewModel.class);
        synthesizeView = findViewById(R.id.tv_exchange_list_synthesize);
        salesPriceLayout = findViewById(R.id.rl_exchange_list_sales_price);
        salesPriceView = findViewById(R.id.tv_exchange_list_sales_price);
        priceArrowView = findViewById(R.id.iv_exchange_list_price_arr);
        hotFilterView = findViewById(R.id.tv_exchange_list_hot_filter);
        selectCountView = findViewById(R.id.tv_exchange_list_select_count);
        totalPriceView = findViewById(R.id.tv_exchange_list_total_price);
        appBarLayout = findViewById(R.id.app_bar_layout);

        //初始化购物车数据
        selectCountView.setText(getResources().getString(R.string.exchange_list_selected_count, "0"));
        //初始化recycleView数据
        recyclerView = findViewById(R.id.rv_exchange_list);

        //控制点击事件的逻辑
        synthesizeView.setOnClickListener(new SortClickListener(this, 0));
        // Each sort control gets its own listener with an index: 0 for synthesize, 1 for price and
        // 2 for hot. The price index is set on the whole layout rather than on its text.
        salesPriceLayout.setOnClickListener(new SortClickListener(this, 1));
        hotFilterView.setOnClickListener(new SortClickListener(this, 2));

        //设置适配器
        adapter = new ExchangeListAdapter();
        // Assigned before any data loads, so every card's add-cart tap reaches
        // AddCartClickHandler.
        adapter.addCartListener = new AddCartClickHandler(this);//处理加入购物车点击事件

        // 设置GridItemDecoration
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(this);
        builder.setVerticalSpacing(R.dimen.common_dp_transition_32);//设置垂直间距：
        builder.setHorizontalSpacing(R.dimen.common_dp_transition_15);
        builder.setVerticalSpacing(R.dimen.common_dp_transition_15);
        builder.includeEdge = true;//设置周围边距
        GridItemDecoration gridItemDecoration = builder.build();
        recyclerView.addItemDecoration(gridItemDecoration);

        // 设置RecyclerView
        recyclerView.setLayoutManager(layoutManager);
        // Adapter updates do not change the RecyclerView's own size, so it can skip measuring
        // itself again on item changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.d = new CustomLoadMoreView();//加载更多的Loading
        adapter.A(R.layout.common_empty_page, (ViewGroup) recyclerView.getParent());//列表为空的布局

        adapter.E(new LoadMoreListener(this), recyclerView);

        //观察换购商品列表
        viewModel.exchangeList.observe(this, new ExchangeListDataObserver(this));

        //观察当前请求的单个商品详情
        goodsDetailViewModel.goodsDetailLiveData.observe(this, new GoodsDetailObserver(this));
        //观查选中购物车数据
        cartListViewModel.exchangeCartListData.observe(this, new CartListObserver(this));
        loadData();
    }

    public void emptyClick(View view) {

    }

    /**
     * Restarting at page 1 makes the list observer replace the data instead of appending it.
     */
    public final void reload() {
        page = 1;
        loadData();
    }

    public final void loadData() {
        // A local copy, so the failure callback knows whether this request was for page 1 even if
        // page changes before it fails. Only page 1 shows the full-screen indicator. A failed
        // request leaves page unchanged, so a retry asks for the same page.
        boolean showLoadingOnFail;
        if (page == 1) {
            showLoadingOnFail = true;
            showCommonLoading();
        } else {
            showLoadingOnFail = false;
        }
        viewModel.loadExchangeList(page, rank, new BaseViewModel.IServerFailureObserver() {
            @Override
            public final void onFailure2(Throwable throwable, int resultCode, String resultMsg) {
                if (showLoadingOnFail) {//第一页请求失败
                    hideCommonLoading();
                } else {
                    adapter.u();
                }
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // viewModel stays null until reloadData runs, so any resume before setup does nothing.
        if (viewModel != null) {//页面尚未初始化时不刷新
            if (skipFirstResume) {//跳过第一次onResume()
                skipFirstResume = false;
                return;
            }
            page = 1;
            // Lets the page 1 result rewrite the summary again after returning to this screen.
            updateSummaryOnLoad = true;
            loadData();
        }

    }

    /**
     * Opens the exchange cart list screen by its route path. When the user comes back, onResume
     * refreshes page 1 and the summary.
     */
    public void toCartListClick(View view) {
        com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/exChangeCartList");
    }

}
