/*
 * Drives the community marketing list by choosing a row provider from each bean's marketingType.
 * Six providers are registered. Zero or negative types map to -1, the view type of
 * CommunityInvalidItemProvider, so they render as the empty fallback row.
 */
package com.belnovia.belnovia.business.community;

import androidx.annotation.Nullable;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.library.adapter.base.MultipleItemRvAdapter;
import com.belnovia.belnovia.common.recommend.ui.item.CategoryTabProvider;
import com.belnovia.belnovia.common.recommend.ui.item.CategoryViewPagerProvider;

import java.util.List;

public class CommunityMarketingAdapter extends MultipleItemRvAdapter {

    public BaseFragment fragment;
    public int itemWidth;

    public CommunityMarketingAdapter(BaseFragment fragment, @Nullable List<CommunityMarketingBean> data) {
        super(data);
        this.fragment = fragment;
        // Screen width less 16dp on each side; at 1080px and density 3 this is 1080 - 96 = 984.
        // Only the one-line-three provider receives it.
        itemWidth = ScreenInfoUtils.getScreenWidth(fragment.getContext()) - 2 * UiUtil.dp2px(fragment.getContext(), 16);
        // Runs after fragment and itemWidth are assigned, because registerItemProviders passes
        // both into providers.
        finishInitialize();
    }

    @Override
    public final int getItemType(Object item) {
        CommunityMarketingBean data = (CommunityMarketingBean) item;
        return data.getMarketingType() <= 0 ? -1 : data.getMarketingType() ;
    }

    @Override
    public final void registerItemProviders() {
        providerDelegate.registerProvider(new CommunityBannerProvider());
        providerDelegate.registerProvider(new CommunityOneLineThreeItemProvider(itemWidth));
        providerDelegate.registerProvider(new CategoryTabProvider());
        providerDelegate.registerProvider(new CommunityTopicItemProvider());
        providerDelegate.registerProvider(new CategoryViewPagerProvider(fragment));
        providerDelegate.registerProvider(new CommunityInvalidItemProvider());
    }
}
