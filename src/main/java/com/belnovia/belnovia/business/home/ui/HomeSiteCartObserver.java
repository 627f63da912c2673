package com.belnovia.belnovia.business.home.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.goods.goodsdetail.model.ShopCartCountBean;
import com.belnovia.belnovia.business.home.SiteUtil;
import com.belnovia.belnovia.business.home.model.SiteBean;
import com.belnovia.belnovia.business.home.model.SiteLocationBean;
import com.belnovia.belnovia.common.nativeflutterchannel.NativeFlutterChannel;

import java.util.Objects;

public final class HomeSiteCartObserver implements Observer {

    public final int type;
    public final HomeFragment fragment;

    public HomeSiteCartObserver(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Counts above 99 are shown as "99+". For example, 150 shows "99+" and 42 shows "42".
        String str = "99+";
        int i = 0;
        switch (this.type) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                SiteLocationBean siteLocationBean = (SiteLocationBean) obj;
                int i2 = HomeFragment.DEFAULT_INDEX;
                Objects.requireNonNull(homeFragment);
                // Only status 3 is handled. Any other status leaves the site and the cart
                // untouched.
                if (siteLocationBean.getStatus() == 3) {
                    SiteBean siteBean = siteLocationBean.getSiteBean();
                    siteBean.getCityId();
                    // Site info is saved, and the cart and site name are refreshed, on every
                    // status 3 emission. A reload and the Flutter notification happen only when
                    // the site id differs from siteId.
                    SiteUtil.saveSiteInfo(homeFragment.activity, siteBean.getSiteId(), siteBean.getSiteName(), siteBean.getOrgId(), siteBean.getOrgSecret());
                    if (homeFragment.siteId != siteBean.getSiteId()) {
                        homeFragment.loadData();
                        NativeFlutterChannel.notifySiteChanged(siteBean.getSiteId() + "");
                    }
                    homeFragment.loadCartCount();
                    homeFragment.refreshSiteName();
                    return;
                }
                return;
            default:
                HomeFragment homeFragment2 = this.fragment;
                ShopCartCountBean shopCartCountBean = (ShopCartCountBean) obj;
                int i3 = HomeFragment.DEFAULT_INDEX;
                Objects.requireNonNull(homeFragment2);
                // An empty qty leaves the badge unchanged. A qty that cannot be parsed leaves i at
                // 0, so the badge is hidden.
                if (!TextUtils.isEmpty(shopCartCountBean.getQty())) {
                    try {
                        i = Integer.parseInt(shopCartCountBean.getQty());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (i == 0) {
                        homeFragment2.cartNumButton.setVisibility(8);
                        return;
                    }
                    String str2 = i + "";
                    if (i > 99) {
                        str2 = str;
                    }
                    homeFragment2.cartNumButton.setVisibility(0);
                    homeFragment2.cartNumButton.setText(str2);
                    return;
                }
                return;
        }
    }
}
