/*
 * Header shown above the promotion-mode goods list. createViewBinding inflates a fixed layout and
 * resolves its three child views by hand. initView2 takes the activity-scoped
 * SearchResultViewModel, observes its activity-info LiveData through the view lifecycle, and
 * requests the promotion described by promotionRequest. The parent sets promotionRequest before
 * adding this fragment. On pull-to-refresh, the parent reuses this fragment's viewModel and
 * promotionRequest to reload the header.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqPromotionInfoFrom;
import com.belnovia.belnovia.business.goods.search_result.viewmodel.SearchResultViewModel;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultShopListPromotionHeaderBinding;

/**
 * 商品列表活动头部
 */
public class SearchResultGoodsListPromotionHeaderFragment extends BaseFragment {

    public static final int DEFAULT_MODE = 0;


    /**
     * Assigned only in initView2; the parent's refresh handler calls loadPromotionInfo through
     * this field, so it is usable only after this view has been initialised.
     */
    public SearchResultViewModel viewModel;

    /**
     * Request supplied by the parent list fragment, sent on the first load and again on each
     * refresh of the parent list in promotion mode.
     */
    public ReqPromotionInfoFrom promotionRequest;

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.app_fragment_search_result_shop_list_promotion_header, null, false);
        // The inflated root is a LinearLayout and is passed to the binding twice, as root and as a
        // layout slot.
        LinearLayout rootLayout = (LinearLayout) view;
        // 逐个查找子视图, 缺失时报出对应的资源名
        int missingId = R.id.tv_goods_list_activity_header_content;
        // Each step sets missingId before its lookup so a null result reports that view's resource
        // name; a lookup runs only if every earlier one succeeded.
        TextView contentView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_goods_list_activity_header_content);
        if (contentView != null) {
            missingId = R.id.tv_goods_list_activity_header_expand;
            IconFontTextView expandView = (IconFontTextView) ViewBindings.findChildViewById(view,
                    R.id.tv_goods_list_activity_header_expand);
            if (expandView != null) {
                missingId = R.id.tv_goods_list_activity_header_tips;
                TextView tipsView = (TextView) ViewBindings.findChildViewById(view,
                        R.id.tv_goods_list_activity_header_tips);
                if (tipsView != null) {
                    return new AppFragmentSearchResultShopListPromotionHeaderBinding(rootLayout, rootLayout, contentView,
                            expandView, tipsView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_search_result_shop_list_promotion_header;
    }

    @Override
    public final void initView2(View v) {
        // The activity scope yields the same SearchResultViewModel the parent list fragment
        // obtains, so header and list share one instance.
        viewModel = new ViewModelProvider(getActivity()).get(SearchResultViewModel.class);
        //订阅商品活动详情数据
        viewModel.activityInfoLiveData.observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 4));
        // Results arrive through the observer registered just above, which is bound to the view
        // lifecycle and stops receiving when this view is destroyed.
        viewModel.loadPromotionInfo(promotionRequest);
    }
}
