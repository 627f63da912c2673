/*
 * Handles a tap on a health-module button the same way as HomeButtonClickListener, recording a
 * BannerClick event and opening the button's jump URL. It also sends a second HealthInformation
 * event that carries the button label. Both events are sent before navigation starts.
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

public final class HomeHealthButtonClickListener implements View.OnClickListener {
    public final HomeBaseItemProvider provider;
    public final HomeCommonMarketBean market;
    public final HomeMarketingModuleBean.ButtonBean button;
    public final BaseViewHolder holder;
    public final String pageType;
    public final String bannerType;
    public final int healthInfoType;

    public HomeHealthButtonClickListener(HomeBaseItemProvider provider, HomeMarketingModuleBean.ButtonBean button, String pageType, String bannerType, HomeCommonMarketBean market, BaseViewHolder holder) {
        // This field is fixed to 1 here and is final, so the HealthInformation branch in onClick
        // runs on every click.
        this.healthInfoType = 1;
        this.provider = provider;
        this.button = button;
        this.pageType = pageType;
        this.bannerType = bannerType;
        this.market = market;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        String btn = button.getText();
        // Null or empty text falls back to a fixed label, which is used for both banner_button and
        // health_information_click.
        if (TextUtils.isEmpty(button.getText())) {
            btn = "箭头";
        }
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("page_type", pageType);
        sensorsHelper.add("banner_area", provider.context.getString(R.string.banner_clcik_area_operating));
        sensorsHelper.add("banner_type", bannerType);
        sensorsHelper.add("banner_name", market.getComponentName());
        // The layout position is read when clicked and shifted to 1-based, e.g. position 3 gives
        // banner_id 4.
        sensorsHelper.add("banner_id", holder.getLayoutPosition() + 1);
        sensorsHelper.add("banner_rank", "1");
        sensorsHelper.add("banner_button", btn);
        sensorsHelper.track2("BannerClick");
        // 按钮采集神策数据
        if (healthInfoType == 1) {
            // A separate SensorsHelper keeps the health property out of the BannerClick event.
            SensorsHelper healthSensorsHelper = new SensorsHelper();
            healthSensorsHelper.add("health_information_click", btn);
            healthSensorsHelper.track2("HealthInformation");
        }
        ActivityJumpProxy.startActivityByUrl(provider.context, button.getJumpUrl(), "");
    }
}
