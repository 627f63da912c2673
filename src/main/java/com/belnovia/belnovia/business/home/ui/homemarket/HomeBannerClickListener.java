package com.belnovia.belnovia.business.home.ui.homemarket;

import android.view.View;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;

/**
 * Click on one of a marketing module's child banners: records one BannerClick event (the banner's
 * rank is its 1-based place among the children) and then opens the child's jumpUrl.
 */
public final class HomeBannerClickListener implements View.OnClickListener {
    public final HomeOneLeftTwoItemProvider provider;
    public final HomeMarketingModuleBean.ChildListBean child;
    public final HomeCommonMarketBean market;
    public final BaseViewHolder holder;
    public final int index;

    public HomeBannerClickListener(HomeOneLeftTwoItemProvider provider, HomeMarketingModuleBean.ChildListBean child,
                                   HomeCommonMarketBean market, BaseViewHolder holder, int index) {
        this.provider = provider;
        this.child = child;
        this.market = market;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("page_type", provider.clickType);
        sensorsHelper.add("banner_area", provider.context.getString(R.string.banner_clcik_area_operating));
        sensorsHelper.add("banner_type", provider.context.getString(R.string.banner_clcik_type_operating));
        sensorsHelper.add("banner_name", market.getComponentName());
        sensorsHelper.add("banner_id", holder.getLayoutPosition() + 1);
        sensorsHelper.add("banner_rank", String.valueOf(index + 1));
        sensorsHelper.add("banner_button", child.getTitle());
        sensorsHelper.track2("BannerClick");
        ActivityJumpProxy.startActivityByUrl(provider.context, child.getJumpUrl(), "");
    }
}
