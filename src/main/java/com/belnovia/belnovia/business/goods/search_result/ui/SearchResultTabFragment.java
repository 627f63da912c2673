/*
 * Two-tab header for the search results, switching between the shop list and the community list. A
 * tab click first restyles both tabs and then reports the matching TabStatus to tabChangeListener,
 * if one is set. The chosen tab gets larger text in the highlight colour with its indicator image
 * shown; the other gets smaller text with its indicator gone. The view binding is built by hand:
 * each required child is looked up, and a failure names the first one that is absent.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultTabBinding;

/**
 * 搜索结果tab
 */
public class SearchResultTabFragment extends BaseFragment {

    public TabChangeEvent.TabStatus tabStatus;

    /**
     * Receiver of tab clicks; it may be null, in which case clicks only restyle the tabs.
     */
    public TabChangeEvent tabChangeListener;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_search_result_tab;
    }

    /**
     * Starts with the shop name at 16 and the community name at 15, the same sizes
     * highlightShopTab sets, but leaves colours and indicators as the layout defines them.
     */
    @Override
    public final void initView2(View viewRoot) {
        ((AppFragmentSearchResultTabBinding) binding).shopName.setTextSize(16);
        ((AppFragmentSearchResultTabBinding) binding).communityName.setTextSize(15);

        ((AppFragmentSearchResultTabBinding) binding).shop.setOnClickListener(v -> {
            highlightShopTab();
            if (null != tabChangeListener){
                tabChangeListener.onTabStatusChanged(TabChangeEvent.TabStatus.SHOP_STATUS);
            }
        });

        ((AppFragmentSearchResultTabBinding) binding).community.setOnClickListener(v -> {
            highlightCommunityTab();
            if (null != tabChangeListener){
                tabChangeListener.onTabStatusChanged(TabChangeEvent.TabStatus.COMMUNITY_STATUS);
            }
        });
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup group) {
        // Inflated with no parent and without attaching, so the layout's own root is returned, and
        // it must be a RelativeLayout for the cast below.
        View view = inflater.inflate(R.layout.app_fragment_search_result_tab, null, false);
        // missingId always holds the id currently being looked up, so when a lookup returns null
        // the exception names that view. For example, if community_index is absent the message
        // names community_index.
        int missingId = R.id.community;
        RelativeLayout community = ViewBindings.findChildViewById(view, R.id.community);
        if (community != null) {
            missingId = R.id.community_index;
            ImageView communityIndex = ViewBindings.findChildViewById(view, R.id.community_index);
            if (communityIndex != null) {
                missingId = R.id.community_name;
                TextView communityName = ViewBindings.findChildViewById(view, R.id.community_name);
                if (communityName != null) {
                    missingId = R.id.shop;
                    RelativeLayout shop = ViewBindings.findChildViewById(view, R.id.shop);
                    if (shop != null) {
                        missingId = R.id.shop_index;
                        ImageView shopIndex = ViewBindings.findChildViewById(view, R.id.shop_index);
                        if (shopIndex != null) {
                            missingId = R.id.shop_name;
                            TextView shopName = ViewBindings.findChildViewById(view, R.id.shop_name);
                            if (shopName != null) {
                                // All six children were found; they are passed as community, its
                                // indicator, its name, then shop, its indicator, its name.
                                return new AppFragmentSearchResultTabBinding((RelativeLayout) view, community,
                                        communityIndex, communityName, shop, shopIndex, shopName);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id into its resource name
        // for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 高亮【社区】tab
     */
    public final void highlightCommunityTab() {
        ((AppFragmentSearchResultTabBinding) binding).communityName.setTextSize(16);
        ((AppFragmentSearchResultTabBinding) binding).communityName.setTextColor(Color.parseColor("#FFA813"));
        ((AppFragmentSearchResultTabBinding) binding).communityIndex.setVisibility(View.VISIBLE);
        ((AppFragmentSearchResultTabBinding) binding).shopName.setTextSize(15);
        ((AppFragmentSearchResultTabBinding) binding).shopName.setTextColor(Color.parseColor("#333333"));
        ((AppFragmentSearchResultTabBinding) binding).shopIndex.setVisibility(View.GONE);
    }

    /**
     * 高亮【商品】tab
     */
    public final void highlightShopTab() {
        ((AppFragmentSearchResultTabBinding) binding).shopName.setTextSize(16);
        ((AppFragmentSearchResultTabBinding) binding).shopName.setTextColor(Color.parseColor("#FFA813"));
        ((AppFragmentSearchResultTabBinding) binding).shopIndex.setVisibility(View.VISIBLE);
        ((AppFragmentSearchResultTabBinding) binding).communityName.setTextSize(15);
        ((AppFragmentSearchResultTabBinding) binding).communityName.setTextColor(Color.parseColor("#333333"));
        ((AppFragmentSearchResultTabBinding) binding).communityIndex.setVisibility(View.GONE);
    }

}
