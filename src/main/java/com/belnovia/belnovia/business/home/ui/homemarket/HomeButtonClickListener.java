/*
 * Handles a tap on a marketing-module button by recording one BannerClick analytics event, built
 * from the values captured at construction, and then opening the button's jump URL through
 * ActivityJumpProxy. The provider supplies the context for string lookup and navigation, the
 * market bean supplies the component name, and the holder supplies the row position.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.text.TextUtils;
import android.view.View;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;

public final class HomeButtonClickListener implements View.OnClickListener {
    public final HomeBaseItemProvider provider;
    public final HomeCommonMarketBean market;
    public final HomeMarketingModuleBean.ButtonBean button;
    public final BaseViewHolder holder;
    public final String pageType;
    public final String bannerType;
    public HomeButtonClickListener(HomeBaseItemProvider provider,HomeMarketingModuleBean.ButtonBean button,String pageType,String bannerType, HomeCommonMarketBean market, BaseViewHolder holder) {
        this.provider = provider;
        this.button = button;
        this.pageType = pageType;
        this.bannerType = bannerType;
        this.market = market;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        // 按钮采集神策数据
        String btn = button.getText();
        // A null or empty button text is replaced by a fixed label, so banner_button always
        // carries a value.
        if (TextUtils.isEmpty(button.getText())) {
            btn = "箭头";
        }
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("page_type", pageType);
        sensorsHelper.add("banner_area", provider.context.getString(R.string.banner_clcik_area_operating));
        sensorsHelper.add("banner_type", bannerType);
        sensorsHelper.add("banner_name", market.getComponentName());
        // The position is read at click time and made 1-based, so a row at layout position 0
        // reports banner_id 1.
        sensorsHelper.add("banner_id", holder.getLayoutPosition() + 1);
        sensorsHelper.add("banner_rank", "1");
        sensorsHelper.add("banner_button", btn);
        sensorsHelper.track2("BannerClick");
        // Navigation runs only after track2 has sent the event, with an empty third argument.
        ActivityJumpProxy.startActivityByUrl(provider.context,button.getJumpUrl(), "");
    }
}
