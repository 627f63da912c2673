/*
 * Observes two kinds of result for the home fragment, picked by the type code fixed at
 * construction. Case 0 handles a site location result: only status 3 saves the site, reloads data
 * and notifies the native Flutter channel when the site id changed, and then refreshes the cart
 * count and site name. Any other type treats the value as a cart count and drives the cart badge.
 */
package com.belnovia.belnovia.business.home.ui;

import android.text.TextUtils;
import android.view.View;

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

    public HomeSiteCartObserver(HomeFragment homeFragment, int type) {
        this.type = type;
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String overflowText = "99+";
        int count = 0;
        switch (this.type) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                SiteLocationBean siteLocationBean = (SiteLocationBean) obj;
                Objects.requireNonNull(homeFragment);
                // Statuses other than 3 are ignored, so nothing is saved or refreshed.
                if (siteLocationBean.getStatus() == 3) {
                    SiteBean siteBean = siteLocationBean.getSiteBean();
                    siteBean.getCityId();
                    SiteUtil.saveSiteInfo(homeFragment.activity, siteBean.getSiteId(), siteBean.getSiteName(), siteBean.getOrgId(), siteBean.getOrgSecret());
                    // loadData and the site change notification run only when the new id differs
                    // from the fragment's siteId, while the cart count and site name refresh on
                    // every status 3 result.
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
                Objects.requireNonNull(homeFragment2);
                // An empty qty leaves the badge unchanged. A qty that cannot be parsed leaves count
                // at 0, so the badge is hidden.
                if (!TextUtils.isEmpty(shopCartCountBean.getQty())) {
                    try {
                        count = Integer.parseInt(shopCartCountBean.getQty());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A parsed 0, as with qty "0", hides the badge and skips the text update.
                    if (count == 0) {
                        homeFragment2.cartNumButton.setVisibility(View.GONE);
                        return;
                    }
                    // Negative values pass through unchanged, so a qty of "-3" shows -3 on a
                    // visible badge.
                    String countText = count + "";
                    // Counts above 99 show as 99+, so 99 shows as 99 and 150 shows as 99+.
                    if (count > 99) {
                        countText = overflowText;
                    }
                    homeFragment2.cartNumButton.setVisibility(View.VISIBLE);
                    homeFragment2.cartNumButton.setText(countText);
                    return;
                }
                return;
        }
    }
}
