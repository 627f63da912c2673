/*
 * Reacts to LiveData updates for two home fragments, with the behaviour chosen by the type given
 * at construction. Type 0 treats the value as a site-location result for a HomeServiceFragment. On
 * status 3 it saves the site. If the site id differs from the fragment's current one, it also
 * stores the new id, reloads data and notifies the Flutter channel. Any other type treats the
 * value as a page of recommendations for a HomeTabMarketFragment. Page 1 replaces the adapter
 * data, later pages go to the adapter's a method, and pageNumber advances only after a non-empty
 * page.
 */
package com.belnovia.belnovia.business.home.ui;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.business.home.SiteUtil;
import com.belnovia.belnovia.business.home.model.SiteBean;
import com.belnovia.belnovia.business.home.model.SiteLocationBean;
import com.belnovia.belnovia.common.nativeflutterchannel.NativeFlutterChannel;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;

import java.util.Objects;

/**
 * The fragment field is cast to a concrete class chosen by type. Type 0 must be paired with a
 * HomeServiceFragment and any other type with a HomeTabMarketFragment, or the cast throws
 * ClassCastException.
 */
public final class HomeFragmentObserver implements Observer {
    // Selects which of the merged observers this instance runs.
    public final int type;
    public final BaseFragment fragment;

    public HomeFragmentObserver(BaseFragment baseFragment, int type) {
        this.type = type;
        this.fragment = baseFragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                HomeServiceFragment homeServiceFragment = (HomeServiceFragment) this.fragment;
                SiteLocationBean siteLocationBean = (SiteLocationBean) value;
                Objects.requireNonNull(homeServiceFragment);
                // Any status other than 3 leaves both the fragment and the saved site untouched.
                if (siteLocationBean.getStatus() == 3) {
                    SiteBean siteBean = siteLocationBean.getSiteBean();
                    siteBean.getCityId();
                    SiteUtil.saveSiteInfo(homeServiceFragment.activity, siteBean.getSiteId(), siteBean.getSiteName(), siteBean.getOrgId(), siteBean.getOrgSecret());
                    // Comparing ids first skips the reload and the Flutter notification when the
                    // same site arrives again, e.g. id 12 delivered while siteId is already 12;
                    // the site text is still updated.
                    if (homeServiceFragment.siteId != siteBean.getSiteId()) {
                        homeServiceFragment.siteId = siteBean.getSiteId();
                        homeServiceFragment.refreshData();
                        NativeFlutterChannel.notifySiteChanged(siteBean.getSiteId() + "");
                    }
                    homeServiceFragment.updateSiteText();
                    return;
                }
                return;
            default:
                HomeTabMarketFragment homeTabMarketFragment = (HomeTabMarketFragment) this.fragment;
                RecommendInfo recommendInfo = (RecommendInfo) value;
                homeTabMarketFragment.hideLoading();
                // A null info, a null list and an empty list all count as size 0 and go to the t
                // call, and pageNumber is not advanced.
                if ((recommendInfo != null && recommendInfo.getList() != null ? recommendInfo.getList().size() : 0) > 0) {
                    // Page 1 replaces the adapter contents and later pages go through a. Because
                    // pageNumber++ follows each non-empty result, pages 1, 2, 3 are handled in
                    // that order.
                    if (homeTabMarketFragment.pageNumber == 1) {
                        homeTabMarketFragment.recommendAdapter.setNewData(recommendInfo.getList());
                    } else {
                        homeTabMarketFragment.recommendAdapter.a(recommendInfo.getList());
                    }
                    homeTabMarketFragment.recommendAdapter.s();
                    homeTabMarketFragment.pageNumber++;
                    return;
                }
                homeTabMarketFragment.recommendAdapter.t();
                return;
        }
    }
}
