/*
 * Shows a row of sort and filter options above search results: one row for shops and one for
 * community posts, with only one visible at a time. initView2 picks the row from the activity's
 * searchResultModel and may apply an initial filter. It then asks the activity-scoped
 * SearchResultViewModel for the goods filter list and attaches click handlers numbered 0 to 7.
 * Filter state lives in currentFilter, filterIndex, priceSorted and a reused
 * SearchResultChangeFilterBean, which dispatchFilterChange sends to every registered
 * ChangeFilterEvent. A keyword returned through onActivityResult updates the same request and
 * loads the filter list again.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bargain.listeners.ActionDispatcher;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;
import com.belnovia.belnovia.business.goods.goodslist.ui.FiltratePopupWindow;
import com.belnovia.belnovia.business.goods.search_result.model.SearchResultChangeFilterBean;
import com.belnovia.belnovia.business.goods.search_result.viewmodel.SearchResultViewModel;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultFilterBinding;

import java.util.ArrayList;

public class SearchResultFilterFragment extends BaseFragment {

    public SearchResultViewModel searchViewModel;
    public ReqGoodsListFrom request;
    /**
     * Each entry receives the shared filter bean from dispatchFilterChange; because each dispatch
     * goes only to the listeners present at that moment, a listener added later does not see
     * earlier changes.
     */
    public ArrayList<ChangeFilterEvent> filterListeners = new ArrayList();
    public GoodsFilterListBean filterListBean;
    public FiltratePopupWindow filtratePopupWindow;
    public int page = 1;

    public static final int defaultFilter = 0;
    // 当前高亮的筛选项
    public int currentFilter = defaultFilter;
    /**
     * Sent unchanged with every dispatch next to the filter bean; it stays 0 unless set from
     * outside this fragment.
     */
    public int filterIndex = 0;
    /**
     * Sets the colours of the filtrate text and icon in resetFilterColors: highlighted when true
     * and grey when false.
     */
    public boolean priceSorted = false;

    //是否已经有初始筛选条件
    public boolean hasInitialFilter;

    /**
     * Created on the first dispatchFilterChange and reused after that, so fields set on it
     * elsewhere survive later dispatches; only currentFilter is refreshed on each call.
     */
    public SearchResultChangeFilterBean changeFilterBean;


    @Override
    public final void initView2(View view) {
        // Activity-scoped, so the filter list request and its results are shared with other
        // fragments of the same activity.
        searchViewModel = new ViewModelProvider(activity).get(SearchResultViewModel.class);
        searchViewModel.goodsFilterListLiveData.observe(this, new FragmentLiveDataObserver(this, 1));

        // The cast requires the host to be a SearchResultActivity; a searchResultModel of -1 shows
        // the community row, and any other value shows the shop row.
        if(((SearchResultActivity)activity).searchResultModel==-1){
            ((AppFragmentSearchResultFilterBinding) binding).communityContainer.setVisibility(View.VISIBLE);
            ((AppFragmentSearchResultFilterBinding) binding).shopContainer.setVisibility(View.GONE);
        }else{
            ((AppFragmentSearchResultFilterBinding) binding).communityContainer.setVisibility(View.GONE);
            ((AppFragmentSearchResultFilterBinding) binding).shopContainer.setVisibility(View.VISIBLE);
        }

        // With an initial filter, the shop sort starts on option 1, which resetFilterColors
        // highlights as the volume entry, and the change goes only to listeners already registered
        // at this point.
        if(hasInitialFilter){
            currentFilter = 1;
            resetFilterColors();
            dispatchFilterChange();
        }

        // Reused if already set, otherwise created; either way page and page size are reset to 1
        // and 10 before the first filter list load, and this is the same object that
        // onActivityResult later edits.
        if (request == null) {
            request = new ReqGoodsListFrom();
        }
        request.setPageSize(10);
        request.setPage(1);
        searchViewModel.loadGoodsFilterList(request, ActionDispatcher.ACTION_14);

        // 店铺综合排序点击事件
        ((AppFragmentSearchResultFilterBinding) binding).shopSynthesize.setOnClickListener(new FilterSortClickListener(this, 0));
        ((AppFragmentSearchResultFilterBinding) binding).shopVolume.setOnClickListener(new FilterSortClickListener(this, 1));
        ((AppFragmentSearchResultFilterBinding) binding).shopNewProduct.setOnClickListener(new FilterSortClickListener(this, 2));
        ((AppFragmentSearchResultFilterBinding) binding).shopSalesPrice.setOnClickListener(new FilterSortClickListener(this, 3));
        ((AppFragmentSearchResultFilterBinding) binding).tvAppGoodsListSalesFiltrate.setOnClickListener(new FilterSortClickListener(this, 4));
        ((AppFragmentSearchResultFilterBinding) binding).communitySynthesize.setOnClickListener(new FilterSortClickListener(this, 5));
        ((AppFragmentSearchResultFilterBinding) binding).communityNew.setOnClickListener(new FilterSortClickListener(this, 6));
        ((AppFragmentSearchResultFilterBinding) binding).communityHot.setOnClickListener(new FilterSortClickListener(this, 7));
    }

    // 手动绑定视图，缺少必需的视图时抛出异常
    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Required children are checked one by one, with id holding the one being looked up, so
        // the thrown exception names the first missing view; the nested checks only reach the
        // return once all of them are found.
        View view = inflater.inflate(R.layout.app_fragment_search_result_filter, null, false);
        int id = R.id.community_container;
        LinearLayout communityContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.community_container);
        if (communityContainer != null) {
            id = R.id.community_hot;
            TextView communityHot = (TextView) ViewBindings.findChildViewById(view, R.id.community_hot);
            if (communityHot != null) {
                id = R.id.community_new;
                TextView communityNew = (TextView) ViewBindings.findChildViewById(view, R.id.community_new);
                if (communityNew != null) {
                    id = R.id.community_synthesize;
                    TextView communitySynthesize = (TextView) ViewBindings.findChildViewById(view, R.id.community_synthesize);
                    if (communitySynthesize != null) {
                        id = R.id.iv_app_goods_list_sales_price_arr;
                        ImageView priceArrow = (ImageView) ViewBindings.findChildViewById(view,
                                R.id.iv_app_goods_list_sales_price_arr);
                        if (priceArrow != null) {
                            id = R.id.shop_container;
                            LinearLayout shopContainer = (LinearLayout) ViewBindings.findChildViewById(view,
                                    R.id.shop_container);
                            if (shopContainer != null) {
                                id = R.id.shop_new_product;
                                TextView shopNewProduct = (TextView) ViewBindings.findChildViewById(view, R.id.shop_new_product);
                                if (shopNewProduct != null) {
                                    id = R.id.shop_sales_price;
                                    RelativeLayout shopSalesPrice = (RelativeLayout) ViewBindings.findChildViewById(view,
                                            R.id.shop_sales_price);
                                    if (shopSalesPrice != null) {
                                        id = R.id.shop_synthesize;
                                        TextView shopSynthesize = (TextView) ViewBindings.findChildViewById(view,
                                                R.id.shop_synthesize);
                                        if (shopSynthesize != null) {
                                            id = R.id.shop_volume;
                                            TextView shopVolume = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.shop_volume);
                                            if (shopVolume != null) {
                                                // The root view is cast only after the earlier
                                                // children are found, so a layout whose root is not
                                                // a FrameLayout fails here with a ClassCastException
                                                // rather than with the missing-view exception; the
                                                // same root is passed to the binding twice.
                                                FrameLayout rootLayout = (FrameLayout) view;
                                                id = R.id.tv_app_goods_list_sales_filtrate;
                                                RelativeLayout filtrateLayout = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                        R.id.tv_app_goods_list_sales_filtrate);
                                                if (filtrateLayout != null) {
                                                    id = R.id.tv_app_goods_list_sales_filtrate_icon;
                                                    IconFontTextView filtrateIcon = (IconFontTextView) ViewBindings.findChildViewById(view,
                                                            R.id.tv_app_goods_list_sales_filtrate_icon);
                                                    if (filtrateIcon != null) {
                                                        id = R.id.tv_app_goods_list_sales_filtrate_text;
                                                        TextView filtrateText = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tv_app_goods_list_sales_filtrate_text);
                                                        if (filtrateText != null) {
                                                            id = R.id.tv_app_goods_list_sales_price;
                                                            TextView salesPrice = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tv_app_goods_list_sales_price);
                                                            if (salesPrice != null) {
                                                                return new AppFragmentSearchResultFilterBinding(rootLayout,
                                                                        communityContainer, communityHot, communityNew,
                                                                        communitySynthesize, priceArrow, shopContainer,
                                                                        shopNewProduct, shopSalesPrice, shopSynthesize,
                                                                        shopVolume, rootLayout, filtrateLayout,
                                                                        filtrateIcon, filtrateText, salesPrice);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the first missing child into its full resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 搜索关键词回传
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries data is handled; request must already exist, and initView2
        // ensures that.
        if (data != null) {
            String keywordStr = data.getStringExtra("key_word");
            String goodsListId = data.getStringExtra("kw_id_key");
            // Skips only when both the stored and the returned keyword are empty; an empty
            // returned keyword with a stored one still goes on and clears the search keyword.
            if (TextUtils.isEmpty(request.getKeyWord()) && TextUtils.isEmpty(keywordStr)) {
                return;
            }
            request.setKeyWord(keywordStr);
            // The hot key id is overwritten when one is returned, and cleared otherwise.
            if(!TextUtils.isEmpty(goodsListId)){
                // kw_id_key must hold a decimal integer, because Integer.valueOf throws
                // NumberFormatException for anything else.
                request.setHotKeyId(Integer.valueOf(goodsListId));
            } else {
                request.setHotKeyId(0);
            }
            // Reloads with ACTION_15, where the first load in initView2 uses ACTION_14; page and
            // page size keep whatever the request already holds.
            searchViewModel.loadGoodsFilterList(request, ActionDispatcher.ACTION_15);
        }
    }

    // 根据传入的点击事件切换tab
    public final void updateTabVisibility(TabChangeEvent.TabStatus tabStatus) {
        // Any status other than SHOP_STATUS, including null, shows the community row.
        if (tabStatus == TabChangeEvent.TabStatus.SHOP_STATUS) {
            // 显示店铺 隐藏社区
            ((AppFragmentSearchResultFilterBinding) binding).shopContainer.setVisibility(View.VISIBLE);
            ((AppFragmentSearchResultFilterBinding) binding).communityContainer.setVisibility(View.GONE);
        } else {
            // 显示社区 隐藏店铺
            ((AppFragmentSearchResultFilterBinding) binding).shopContainer.setVisibility(View.GONE);
            ((AppFragmentSearchResultFilterBinding) binding).communityContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重置店铺筛选项颜色并高亮销量
     */
    public final void resetFilterColors() {
        ((AppFragmentSearchResultFilterBinding) binding).shopSynthesize.setTextColor(Color.parseColor("#333333"));
        ((AppFragmentSearchResultFilterBinding) binding).shopVolume.setTextColor(Color.parseColor("#FFA813"));

        ((AppFragmentSearchResultFilterBinding) binding).shopNewProduct.setTextColor(Color.parseColor("#333333"));
        ((AppFragmentSearchResultFilterBinding) binding).tvAppGoodsListSalesPrice.setTextColor(Color.parseColor("#333333"));
        ((AppFragmentSearchResultFilterBinding) binding).ivAppGoodsListSalesPriceArr.setImageResource(R.drawable.ic_good_price_default);

        // #333333 marks an unselected shop option and #FFA813 the selected one; the price label
        // and arrow are always reset, and only the filtrate text and icon depend on priceSorted,
        // with #979797 used for the idle icon.
        if (priceSorted) {
            ((AppFragmentSearchResultFilterBinding) binding).tvAppGoodsListSalesFiltrateText.setTextColor(Color.parseColor("#FFA813"));
            ((AppFragmentSearchResultFilterBinding) binding).tvAppGoodsListSalesFiltrateIcon.setTextColor(Color.parseColor("#FFA813"));
        } else {
            ((AppFragmentSearchResultFilterBinding) binding).tvAppGoodsListSalesFiltrateText.setTextColor(Color.parseColor("#333333"));
            ((AppFragmentSearchResultFilterBinding) binding).tvAppGoodsListSalesFiltrateIcon.setTextColor(Color.parseColor("#979797"));
        }
    }

    /**
     * 筛选状态发生变化时通知所有监听者
     */
    public final void dispatchFilterChange() {
        // The first call fills in defaults of no category, empty minimum and maximum prices and
        // reset false; later calls change only currentFilter, so other values already on the bean
        // carry over.
        if (changeFilterBean == null) {
            changeFilterBean = new SearchResultChangeFilterBean();
            changeFilterBean.setCurrentFilter(currentFilter);
            changeFilterBean.setCategory(null);
            changeFilterBean.setMinPrice("");
            changeFilterBean.setMaxPrice("");
            changeFilterBean.setReset(false);
        } else {
            changeFilterBean.setCurrentFilter(currentFilter);
        }
        // The same bean instance goes to each listener in list order, so a change one listener
        // makes to it is seen by the listeners after it.
        if (filterListeners.size() > 0) {
            for (ChangeFilterEvent onChangFilterListener : filterListeners) {
                onChangFilterListener.onFilterChanged(changeFilterBean, filterIndex);
            }
        }
    }

    @Override
    public final int getLayoutId() {
        // The same layout resource that createViewBinding inflates.
        return R.layout.app_fragment_search_result_filter;
    }
}
