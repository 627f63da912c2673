/*
 * Search result goods list. initView2 may add a promotion or coupon header by listMode, subscribes
 * to goods-list, goods-detail and guess data in activity-scoped view models, loads page one, and
 * wires refresh and load-more to the shared page counter. Every load goes through loadGoodsList,
 * which copies the fragment's filter fields into one reused request. Both adapters wrap the same
 * goodsList, so clearing it and notifying an adapter empties the visible list. showGridLayout and
 * showListLayout swap layout manager and adapter without reloading, and onActivityResult restarts
 * the search with a new keyword.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bargain.listeners.ActionDispatcher;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.util.StickUtil;
import com.syverio.commonutilslib.FragmentUtils;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.UiUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqGoodsDetailForm;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.viewmodel.GoodsDetailViewModel;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListGuessForm;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqPromotionInfoFrom;
import com.belnovia.belnovia.business.goods.search_result.viewmodel.SearchResultViewModel;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.common.recommend.ui.StaggeredDividerItemDecoration;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultShopListBinding;

import java.util.ArrayList;

/**
 * 商品列表
 */
public class SearchResultShopListFragment extends BaseFragment {

    /**
     * Stored into hotKeyId when a returned keyword carries no id.
     */
    public static final int NO_VALUE = 0;

    /**
     * Obtained from the activity scope, as the header fragments also do for this class.
     */
    public SearchResultViewModel viewModel;

    /**
     * Source of the goods-detail LiveData observed in initView2 and of the request made in
     * requestGoodsDetail.
     */
    public GoodsDetailViewModel goodsDetailViewModel;

    //请求参数
    public ReqGoodsListFrom goodsListRequest;
    //猜你喜欢的请求参数
    public ReqGoodsListGuessForm guessRequest;

    /**
     * Handed to the promotion header in mode 1; the header keeps the same object and resends it on
     * each refresh.
     */
    public ReqPromotionInfoFrom promotionRequest;

    // 商品列表
    public SearchResultGoodsListAdapter goodsListAdapter;

    // 商品列表活动头
    public SearchResultGoodsListPromotionHeaderFragment promotionHeaderFragment;

    // 我的优惠券抵用商品列
    public String couponSeq;

    // 商品列表优惠券头
    public SearchResultGoodsListCouponHeaderFragment couponHeaderFragment;

    // 商品列表大图模式
    public SearchResultGoodsGridAdapter goodsGridAdapter;

    // 分割线
    public StaggeredDividerItemDecoration dividerDecoration;

    /**
     * Sent with every list request and reported in click tracking; replaced by the keyword
     * returned in onActivityResult.
     */
    public String keyWord;
    /**
     * Sent with every request; set to NO_VALUE when the returned keyword came without an id.
     */
    public int hotKeyId;
    /**
     * Added to the request only in mode 1.
     */
    public long marketingId;

    /**
     * Sent on every request, zero included.
     */
    public int parentCategoryId;

    /**
     * Sent only when positive, wrapped in a one-element list.
     */
    public int categoryId;

    /**
     * Where the keyword came from; onActivityResult stores the extra, defaulting to -1, and
     * onGoodsClick maps it to a tracking label.
     */
    public int keyWordMode;

    // 当前页数
    public int page = 1;
    /**
     * Sent with every request; not changed anywhere in this class.
     */
    public int pageSize = 10;

    /**
     * Passed to the request on every load, even while still empty.
     */
    public String promotionsId = "";

    public String promotionsType = "";

    // 店铺id
    public String shopId;

    // 是否可以排序
    public boolean sortEnabled;

    // 空页面开关
    public boolean showEmptyView;

    // 商品数据源
    public ArrayList goodsList = new ArrayList<>();

    // 列表状态
    public TitleEvent.ListStatus listStatus = TitleEvent.ListStatus.LIST_STATUS;

    // 商品列表模式
    public int listMode = 0;


    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated detached; the root is cast to LinearLayout when the binding is built.
        View view = inflater.inflate(R.layout.app_fragment_search_result_shop_list, null, false);
        // 逐个查找子视图, 缺失时报出对应的资源名
        int missingId = R.id.iv_view_to_top;
        // missingId tracks the view currently being looked up so a failure names it; each lookup
        // runs only after the previous one found its view.
        ImageView toTopView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_view_to_top);
        if (toTopView != null) {
            missingId = R.id.list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
            if (recyclerView != null) {
                missingId = R.id.promotion;
                FrameLayout promotionLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.promotion);
                if (promotionLayout != null) {
                    missingId = R.id.srl;
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.srl);
                    if (refreshLayout != null) {
                        return new AppFragmentSearchResultShopListBinding((LinearLayout) view, toTopView, recyclerView,
                                promotionLayout, refreshLayout);
                    }
                }
            }
        }
        // Reached only when one of the four required views is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_search_result_shop_list;
    }

    @Override
    public final void initView2(View v) {
        // 1: 活动模式, 3: 优惠券模式
        if (listMode == 1) {
            // The request is set before the header is added because the header reads it once in
            // its own initView2.
            promotionHeaderFragment = new SearchResultGoodsListPromotionHeaderFragment();
            promotionHeaderFragment.promotionRequest = promotionRequest;
            FragmentUtils.addFragment(getChildFragmentManager(),promotionHeaderFragment,R.id.promotion);
        } else if (listMode == 3) {
            // Same ordering for the coupon header; both headers go into the same container, and at
            // most one is added per call, none for modes other than 1 and 3.
            couponHeaderFragment = new SearchResultGoodsListCouponHeaderFragment();
            couponHeaderFragment.myCouponSeq = couponSeq;
            FragmentUtils.addFragment(getChildFragmentManager(), couponHeaderFragment,R.id.promotion);
        }

        // View models come from the activity scope, which the header fragments also use, so they
        // see the same SearchResultViewModel.
        viewModel = new ViewModelProvider(activity).get(SearchResultViewModel.class);
        goodsDetailViewModel = new ViewModelProvider(activity).get(GoodsDetailViewModel.class);
        // The three observers differ only in the int passed alongside the fragment.
        viewModel.goodsListLiveData.observe(this, new ShopListDataObserver(this,0));
        goodsDetailViewModel.goodsDetailLiveData.observe(this, new ShopListDataObserver(this,1));
        viewModel.guessGoodsLiveData.observe(this, new ShopListDataObserver(this,2));
        // The loading indicator is shown before the first request; page is still 1 here, so the
        // first page is fetched.
        showLoading();
        loadGoodsList();
        ((AppFragmentSearchResultShopListBinding) binding).refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more advances the shared counter before requesting, so each pull asks for
                // the next page, e.g. from 1 to 2.
                page++;
                loadGoodsList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page one and empties the shared list first, notifying
                // whichever adapters exist so old rows do not stay on screen during the reload.
                page = 1;
                if (goodsList.size() > 0) {
                    goodsList.clear();
                    if (goodsGridAdapter != null) {
                        goodsGridAdapter.notifyDataSetChanged();
                    }
                    if (goodsListAdapter != null) {
                        goodsListAdapter.notifyDataSetChanged();
                    }
                }
                loadGoodsList();
                // In promotion mode the header content is reloaded too, through the header's own
                // view model and request.
                if (listMode == 1) {
                    if (promotionHeaderFragment != null) {
                        promotionHeaderFragment.viewModel.loadPromotionInfo(promotionHeaderFragment.promotionRequest);
                    }
                }
            }
        });
            // The fragment starts in list mode with a linear manager; showGridLayout and
            // showListLayout replace it later.
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            ((AppFragmentSearchResultShopListBinding) binding).shopRecyclerView.setLayoutManager(manager);
            goodsListAdapter = new SearchResultGoodsListAdapter(goodsList, listMode);
            // The int passed here matches the one showListLayout uses and differs from the grid
            // adapter's.
            goodsListAdapter.onItemChildClickListener = new ShopListCallback(this,0);
            ((AppFragmentSearchResultShopListBinding) binding).shopRecyclerView.setAdapter(goodsListAdapter);
        ((AppFragmentSearchResultShopListBinding) binding).shopRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, with a screen height of 2000 px a scroll offset of 2100 px makes
                // emptyImage visible, and 1500 px hides it again.
                int top = StickUtil.getScrollOffset(recyclerView);
                if (top > UiUtil.getScreenHeight(activity)) {
                    if (((AppFragmentSearchResultShopListBinding) binding).emptyImage.getVisibility() != View.VISIBLE) {
                        ((AppFragmentSearchResultShopListBinding) binding).emptyImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (((AppFragmentSearchResultShopListBinding) binding).emptyImage.getVisibility() != View.GONE) {
                        ((AppFragmentSearchResultShopListBinding) binding).emptyImage.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        ((AppFragmentSearchResultShopListBinding) binding).emptyImage.setOnClickListener(new TabClickListener(this, 2));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request and result codes are not checked; any result carrying an Intent is treated as a
        // new search.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String currentKeyWord = data.getStringExtra("key_word");
            String currentId = data.getStringExtra("kw_id_key");
            // A missing mode extra gives -1, which onGoodsClick reports as manual input.
            keyWordMode = data.getIntExtra("key_word_mode",-1);
            // Reloading is skipped only when both the old and the new keyword are empty.
            if (!TextUtils.isEmpty(keyWord) || !TextUtils.isEmpty(currentKeyWord)) {
                if (goodsList.size() > 0) {
                    goodsList.clear();
                    if (goodsGridAdapter != null) {
                        goodsGridAdapter.notifyDataSetChanged();
                    }
                    if (goodsListAdapter != null) {
                        goodsListAdapter.notifyDataSetChanged();
                    }
                }
                showLoading();
                page = 1;
                // keyWord is assigned before the id is parsed; a non-numeric id throws inside the
                // try, leaving hotKeyId at its previous value, and loading still goes ahead.
                try {
                    keyWord = currentKeyWord;
                    // loadGoodsList sets keyword and hot key id again from the fields, so the
                    // fields decide what the request finally carries.
                    goodsListRequest.setKeyWord(currentKeyWord);
                    if (!TextUtils.isEmpty(currentId)) {
                        hotKeyId = Integer.valueOf(currentId);
                        goodsListRequest.setHotKeyId(hotKeyId);
                    } else {
                        hotKeyId = NO_VALUE;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadGoodsList();
            }
        }
    }

    /**
     * 请求商品详情
     * @param bean 商品信息
     */
    public final void requestGoodsDetail(GoodsListBean.ListBean bean) {
        showLoading();
        // Only the shop goods id from the bean goes into the detail form.
        ReqGoodsDetailForm form = new ReqGoodsDetailForm();
        form.setShopGoodsId(bean.getShopGoodsId());
        goodsDetailViewModel.loadGoodsDetail(form, new ShopListCallback(this, 4));
    }

    public final void loadGoodsList() {
        // The request is created once and reused for every page; sort 2 is set only at creation,
        // so changing sortEnabled afterwards does not affect it.
        if (goodsListRequest == null) {
            goodsListRequest = new ReqGoodsListFrom();
            if (sortEnabled) {
                goodsListRequest.setSort(2);
            }

        }
      
        // Marketing id, category list and shop id are applied only when their conditions hold and
        // are never cleared, so a value set once stays on the reused request.
        if (listMode == 1) {
            goodsListRequest.setMarketingId(marketingId);
        }
        if (categoryId > 0) {
            // For example, categoryId 12 becomes the list [12].
            ArrayList<Integer> categoryList = new ArrayList<>();
            categoryList.add(categoryId);
            goodsListRequest.setCategoryId(categoryList);
        }
        if (!TextUtils.isEmpty(shopId)) {
            goodsListRequest.setShopId(shopId);
        }
        // These values are overwritten on every call, so the request always carries the current
        // keyword, page and filters.
        goodsListRequest.setKeyWord(keyWord);
        goodsListRequest.setHotKeyId(hotKeyId);
        goodsListRequest.setPage(page);
        goodsListRequest.setPageSize(pageSize);
        goodsListRequest.setpCategoryId(parentCategoryId);
        goodsListRequest.setPromotionsId(promotionsId);
        goodsListRequest.setPromotionsType(promotionsType);
        // Results arrive through the goods-list observer registered in initView2.
        viewModel.loadGoodsList(goodsListRequest, ActionDispatcher.ACTION_16);
    }

    /**
     * 商品点击事件上报
     * @param adapterPosition 当前商品在列表中的位置
     * @param listBean 当前商品bean
     */
    public final void onGoodsClick(int adapterPosition, GoodsListBean.ListBean listBean) {
        // Tracking runs only when a keyword exists and the empty-view switch is off; navigation to
        // the detail page below happens in every case.
        if (!showEmptyView && !TextUtils.isEmpty(keyWord)) {
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("key_word",keyWord);
            String keyWordTypeTitle = "";
            if (!TextUtils.isEmpty(keyWord)) {
                // Mode mapping: -1 and any unknown value report manual input, 0 hot search, 1
                // history search, 2 recommended word.
                if (keyWordMode == -1) {
                    keyWordTypeTitle = "手动输入";
                } else if (keyWordMode == 0){
                    keyWordTypeTitle = "热门搜索";
                } else if (keyWordMode == 1){
                    keyWordTypeTitle = "历史搜索";
                } else if (keyWordMode == 2) {
                    keyWordTypeTitle = "推荐词";
                } else {
                    keyWordTypeTitle = "手动输入";
                }
            }
            sensorsHelper.add("key_word_type",keyWordTypeTitle);
            // Position is the adapter position passed in by the caller.
            sensorsHelper.add("position_number",adapterPosition);
            sensorsHelper.add("commodity_id",listBean.getShopGoodsId());
            sensorsHelper.add("commodity_name",listBean.getGoodsName());
            sensorsHelper.track2("SearchRequstClick");
        }
        GoodsDetailActivity.startByActivityType("",listBean.getShopGoodsId());
    }

    /**
     * 显示大图模式
     */
    public final void showGridLayout() {
        // Scrolling to the top is attempted first; any exception is printed and ignored.
        try {
            ((AppFragmentSearchResultShopListBinding) binding).shopRecyclerView.smoothScrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The decoration is created once and removed before being added, so repeated switches
        // never stack it.
        if (dividerDecoration == null) {
            dividerDecoration = new StaggeredDividerItemDecoration(activity,5);
        }
        ((AppFragmentSearchResultShopListBinding) binding).shopRecyclerView.removeItemDecoration(dividerDecoration);
        ((AppFragmentSearchResultShopListBinding) binding).shopRecyclerView.addItemDecoration(dividerDecoration);
        // Two vertical columns; GAP_HANDLING_NONE keeps items from being moved between spans to
        // fill gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        ((AppFragmentSearchResultShopListBinding) binding).shopRecyclerView.setLayoutManager(manager);
        // Each image takes half of the screen width left after 40 dp; e.g. 1080 px at density 3
        // gives (1080 - 120) / 2 = 480 px.
        int imageWidth = (ScreenInfoUtils.getScreenWidth(activity) - UiUtil.dp2px(activity,40.0F))/2 ;
        // A new adapter is built on each switch, wrapping the same goodsList as the list adapter.
        goodsGridAdapter = new SearchResultGoodsGridAdapter(goodsList,listMode,imageWidth);
        if (showEmptyView) {
            View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_goods_list_activity_empty, null);
            // The empty view's tips line stays visible only when listMode is not 1, 2 or 3 and no
            // shopId is set.
            if (listMode == 3 || listMode == 2 || listMode == 1 || !TextUtils.isEmpty(shopId)) {
                emptyView.findViewById(R.id.tips).setVisibility(View.GONE);
            }
            goodsGridAdapter.setEmptyView(emptyView);
        }
        if (goodsGridAdapter != null) {
            goodsGridAdapter.onItemChildClickListener = new ShopListCallback(this,3);
        }
        ((AppFragmentSearchResultShopListBinding) binding).shopRecyclerView.setAdapter(goodsGridAdapter);
    }

    /**
     * 显示列表模式
     */
    public final void showListLayout() {
        try {
            ((AppFragmentSearchResultShopListBinding) binding).shopRecyclerView.smoothScrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((AppFragmentSearchResultShopListBinding) binding).shopRecyclerView.removeItemDecoration(dividerDecoration);
        // The grid decoration was just removed, and a new linear manager replaces the staggered
        // one.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        ((AppFragmentSearchResultShopListBinding) binding).shopRecyclerView.setLayoutManager(manager);
        // Replacing goodsListAdapter here means later refreshes and new searches notify this
        // newest adapter.
        goodsListAdapter = new SearchResultGoodsListAdapter(goodsList, listMode);
        if (showEmptyView) {
            View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_goods_list_activity_empty, null);
            if (listMode == 3 || listMode == 2 || listMode == 1 || !TextUtils.isEmpty(shopId)) {
                emptyView.findViewById(R.id.tips).setVisibility(View.GONE);
            }
            goodsListAdapter.setEmptyView(emptyView);
        }
        BaseQuickAdapter adapter = goodsListAdapter;
        if (adapter != null) {
            // Same listener int as the initial list adapter in initView2.
            adapter.onItemChildClickListener = new ShopListCallback(this,0);
        }
        ((AppFragmentSearchResultShopListBinding) binding).shopRecyclerView.setAdapter(adapter);
    }
}
