/*
 * Sortable and filterable goods grid for the category passed in by route. initView builds one
 * ReqGoodsListFrom that lives for the whole screen. HanWeiGoodsClickListener changes its sort
 * flags and page, and loadData sends it through viewModel.loadGoods. observeViewModel also loads
 * filter options through GoodListViewModel using that same request. It therefore relies on the
 * base reloadData having run initView first.
 */
package com.belnovia.belnovia.business.brand.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.smart.activator.activation.ui.activity.ForwardingObserver;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;
import com.belnovia.belnovia.business.goods.goodslist.ui.FiltratePopupWindow;
import com.belnovia.belnovia.business.goods.goodslist.viewmodel.GoodListViewModel;

import java.util.ArrayList;

/**
 * 带排序和筛选的商品列表
 */
@Route(path = "/view/goodsHanWei")
public class HanWeiGoodsListActivity extends BrandListBaseActivity {

    @Autowired(name = "p_category_id")
    public int categoryId;
    public GoodListViewModel goodListViewModel;
    public ReqGoodsListFrom request;
    /**
     * Zero is the cleared value that resetSortFilters writes into every sort and filter flag.
     */
    public static final int DEFAULT_VALUE7 = 0;

    public FiltratePopupWindow filtratePopup;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_hanwei_list_activity;
    }

    @Override
    public final void initView() {
        super.initView();
        bannerView.setImageResource(R.drawable.app_hanwei_goods_list_banner);
        request = new ReqGoodsListFrom();
        request.setPage(page);
        // A page size of 10 matches the base observer's below-10 end-of-data check, so a short
        // page stops load-more.
        request.setPageSize(10);
        request.setpCategoryId(categoryId);
        ArrayList<Integer> likeIds = new ArrayList<>();
        // Starts with an empty category list, so only the parent category id narrows the request
        // at first.
        request.setCategoryId(likeIds);

        filtrateContainer.setVisibility(View.VISIBLE);
        // The layout's own empty view stays hidden; the adapter's empty page from the base class
        // is used instead.
        emptyView.setVisibility(View.GONE);

        synthesizeText = findViewById(R.id.tv_app_goods_list_synthesize);
        salesVolumeText = findViewById(R.id.tv_app_goods_list_sales_volume);
        salesPriceLayout = findViewById(R.id.rv_app_goods_list_sales_price);
        salesPriceText = findViewById(R.id.tv_app_goods_list_sales_price);
        salesPriceArrow = findViewById(R.id.iv_app_goods_list_sales_price_arr);
        filtrateLayout = findViewById(R.id.tv_app_goods_list_sales_filtrate);
        filtrateText = findViewById(R.id.tv_app_goods_list_sales_filtrate_text);
        filtrateIcon = findViewById(R.id.tv_app_goods_list_sales_filtrate_icon);

        // The click type codes are 0 combined, 1 price, 2 sales and 3 filter, matching the switch
        // in HanWeiGoodsClickListener.
        synthesizeText.setOnClickListener(new HanWeiGoodsClickListener(this,0));
        salesPriceLayout.setOnClickListener(new HanWeiGoodsClickListener(this,1));
        salesVolumeText.setOnClickListener(new HanWeiGoodsClickListener(this,2));
        filtrateLayout.setOnClickListener(new HanWeiGoodsClickListener(this,3));
    }

    @Override
    public final void observeViewModel() {
        // super must run first so the goods observer exists before any result arrives. The filter
        // request below needs request, which initView has already built.
        super.observeViewModel();
        goodListViewModel = new ViewModelProvider(this).get(GoodListViewModel.class);
        goodListViewModel.goodsFilterListData.observe(this, new ForwardingObserver(this, 9));
        // Filter load errors are ignored on purpose here; the goods list is loaded separately and
        // does not depend on this call.
        goodListViewModel.loadGoodsFilterList(request, (throwable, reCode, msg) -> {

        });
    }

    /**
     * Sort clicks call this before setting their own sort, so only one sort is sent per request.
     */
    public final void resetSortFilters() {
        request.setSaleSort(DEFAULT_VALUE7);
        request.setPriceSort(DEFAULT_VALUE7);
        request.setShopDiscount(DEFAULT_VALUE7);
        request.setSelfSupport(DEFAULT_VALUE7);
        request.setNewPro(DEFAULT_VALUE7);
        request.setFashion(DEFAULT_VALUE7);
        request.setInStock(DEFAULT_VALUE7);
    }

    public TextView synthesizeText;
    public TextView salesVolumeText;
    public RelativeLayout salesPriceLayout;
    public TextView salesPriceText;
    public ImageView salesPriceArrow;
    public RelativeLayout filtrateLayout;
    public TextView filtrateText;
    public TextView filtrateIcon;
    /**
     * Direction the next price click will request: true sends ascending (1) and false sends
     * descending (2).
     */
    public boolean priceAscending = true;

    /**
     * The filter options handed to the popup each time it opens.
     */
    public GoodsFilterListBean filterData;


    @Override
    public final void loadData() {
        boolean first = page == 1;
        // The request page is synced from page, which the base observer advances; after page 1
        // loads, load-more sends page 2. A sort click resets both to 1.
        request.setPage(page);
        if (first) {
            showCommonLoading();
        }
        viewModel.loadGoods(request, (throwable, reCode, msg) -> {
            if (first) {
                hideCommonLoading();
            } else {
                adapter.loadMoreFail();
            }
        });
    }

}
