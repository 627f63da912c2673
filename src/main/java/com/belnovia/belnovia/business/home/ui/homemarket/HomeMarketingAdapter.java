/*
 * Home page marketing list adapter that maps each HomeCommonMarketBean to a numeric view type from
 * its activity type and data, and renders it with the item provider registered for that type. It
 * can be built from an activity or a fragment. Each constructor fills the shared fields, one of
 * activity or fragment stays null, and then finishes initialization. registerItemProviders hands
 * those fields to the providers, so moduleId, itemWidth, selectedTab, pageSource and
 * fragmentManager are fixed for the adapter's lifetime.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.MultipleItemRvAdapter;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.common.recommend.ui.item.HealthResearchItemProvider;
import com.belnovia.belnovia.common.recommend.ui.item.HomeCommunityItemProvider;
import com.belnovia.belnovia.common.recommend.ui.item.HomeHealthAssistantProvider;
import com.belnovia.belnovia.common.recommend.ui.item.RecommendDietItemProvider;
import com.belnovia.belnovia.common.recommend.ui.item.RecommendTitleProvider;

import java.util.List;

public class HomeMarketingAdapter extends MultipleItemRvAdapter<HomeCommonMarketBean, BaseViewHolder> {

    /**
     * Passed to most providers as their click type or module identifier.
     */
    public String moduleId;
    public BaseActivity activity;
    /**
     * The activity's support FragmentManager or the fragment's child FragmentManager, and only the
     * diet provider receives it.
     */
    public FragmentManager fragmentManager;
    /**
     * Always "0" when built from an activity.
     */
    public String selectedTab;
    public String pageSource;
    /**
     * Screen width minus 16dp of margin on each side, in pixels.
     */
    public int itemWidth;
    /**
     * Null when built from an activity, just as activity is null when built from a fragment. The
     * community provider receives both.
     */
    public BaseFragment fragment;

    public HomeMarketingAdapter(BaseActivity activity, String moduleId,
                                @Nullable List<HomeCommonMarketBean> data, String pageSource) {
        super(data);
        this.moduleId = moduleId;
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.selectedTab = "0";
        this.pageSource = pageSource;
        // Example: a 1080px screen at density 3 gives 16dp = 48px, so itemWidth = 1080 − 96 = 984.
        this.itemWidth = ScreenInfoUtils.getScreenWidth(activity) - UiUtil.dp2px(activity, 16.0F) * 2;
        // Every field is assigned first because registerItemProviders reads them to construct the
        // providers.
        finishInitialize();
    }

    public HomeMarketingAdapter(BaseFragment fragment, String moduleId,
                                @Nullable List<HomeCommonMarketBean> data, String selectedTab, String pageSource) {
        super(data);
        this.moduleId = moduleId;
        this.fragment = fragment;
        this.fragmentManager = fragment.getChildFragmentManager();
        this.selectedTab = selectedTab;
        this.pageSource = pageSource;
        this.itemWidth = ScreenInfoUtils.getScreenWidth(fragment.getActivity())
                - UiUtil.dp2px(fragment.getActivity(), 16.0F) * 2;
        finishInitialize();
    }

    /**
     * Types that need content return -1 only when both the list and the child list are empty. One
     * non-empty list is enough to keep the row. Unmatched activity types also fall through to -1.
     */
    @Override
    public final int getItemType(HomeCommonMarketBean entity) {
        // This also keeps a null type out of the string switch below, where it would throw
        // NullPointerException.
        if (TextUtils.isEmpty(entity.getActivityType())){
            return -1;
        }
        if (TextUtils.equals("recommend_title", entity.getActivityType())) {
            // Checked before the content flags and the switch, so a recommend title never depends
            // on its lists.
            return 100;
        }
        // Computed for every entity, but consulted only by the cases that guard on content.
        boolean noData = entity.getList() == null || entity.getList().size() == 0;
        boolean noChild = entity.getChild() == null || entity.getChild().size() == 0;
        switch (entity.getActivityType()) {
            case "one_line_one":
                return 1;
            case "one_line_two":
                return 2;
            case "left_one_right_two":
                return 3;
            case "one_line_more":
                return 4;
            case "video_one":
                return 6;
            case "video_two":
                return 7;
            case "layout_spike":
                if (noData && noChild) {
                    return -1;
                }
                return 9;
            case "layout_shop":
                if (noData && noChild) {
                    return -1;
                }
                // layout_shop, layout_exclusive_discount, layout_new_goods_precinct,
                // layout_reconmmend_goods and layout_custom all share type 5, so one provider
                // renders all five.
                return 5;
            case "slide_pos":
                return 10;
            case "layout_exclusive_discount":
                if (noData && noChild) {
                    return -1;
                }
                return 5;
            case "layout_presale":
                // Pre-sale uses its own preSaleList instead of the shared list and child checks.
                return entity.getPreSaleList() == null || entity.getPreSaleList().size() == 0 ? -1 : 16;
            case "layout_deposit_presale":
                if (noData && noChild) {
                    return -1;
                }
                return 19;
            case "layout_groupbuy":
                if (noData && noChild) {
                    return -1;
                }
                return 18;
            case "goods_one_line_more":
                return 8;
            case "layout_new_goods_precinct":
                if (noData && noChild) {
                    return -1;
                }
                return 5;
            case "layout_reconmmend_goods":
                if (noData && noChild) {
                    return -1;
                }
                return 5;
            case "layout_custom":
                if (noData && noChild) {
                    return -1;
                }
                return 5;
            case "layout_health":
                return 17;
            case "diet_recommend":
                return 13;
            case "health_info":
            case "health_plan":
            case "health_new_info":
                // Three activity types share type 12, which HomeHealthInfoItemProvider declares.
                return 12;
            case "more_line":
                return 11;
            case "one_line_three":
                return 14;
            case "community":
                return 15;
        }
        return -1;
    }

    @Override
    public final void registerItemProviders() {
        providerDelegate.registerProvider(new HomeOneLineOneItemProvider(moduleId, itemWidth));
        providerDelegate.registerProvider(new HomeOneLineTwoItemProvider(moduleId, itemWidth));
        providerDelegate.registerProvider(new HomeVideoItemProvider(moduleId));
        providerDelegate.registerProvider(new HomeVideoOneItemProvider(moduleId));
        providerDelegate.registerProvider(new HomeOneLeftTwoItemProvider(moduleId));
        providerDelegate.registerProvider(new HomeOneLineMoreItemProvider(moduleId));
        providerDelegate.registerProvider(new HomeGoodsOneLineMoreItemProvider(moduleId));
        // Only this provider and the group-buy one receive selectedTab, and only this one receives
        // pageSource.
        providerDelegate.registerProvider(new HomeRecommendItemProvider(selectedTab, pageSource, moduleId));
        providerDelegate.registerProvider(new HomePreSaleItemProvider(moduleId));
        providerDelegate.registerProvider(new HomeSecKillItemProvider(moduleId));
        providerDelegate.registerProvider(new HomeInvalidItemProvider());/*占位用，没意义*/
        providerDelegate.registerProvider(new HomeHealthAssistantProvider(moduleId));
        providerDelegate.registerProvider(new HealthResearchItemProvider(moduleId));
        //健康资讯
        providerDelegate.registerProvider(new HomeHealthInfoItemProvider(moduleId, itemWidth));
        //推荐标题
        providerDelegate.registerProvider(new RecommendTitleProvider());
        //推荐社区
        providerDelegate.registerProvider(new HomeCommunityItemProvider(fragment, activity, moduleId));
        //膳食推荐
        providerDelegate.registerProvider(new RecommendDietItemProvider(fragmentManager));
        //一行三个
        providerDelegate.registerProvider(new HomeOneLineThreeItemProvider(moduleId, itemWidth));
        //营养组合专区
        providerDelegate.registerProvider(new HomeHealthFoodsItemProvider(moduleId));
        //拼团专区
        providerDelegate.registerProvider(new HomeGroupBuyItemProvider(selectedTab,moduleId));
        //定金预售
        providerDelegate.registerProvider(new HomeDepositPreSaleItemProvider(moduleId));
    }
}
