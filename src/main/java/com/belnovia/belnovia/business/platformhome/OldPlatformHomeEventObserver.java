/*
 * One LiveData observer type serves many streams of the old platform home fragment, and the
 * constructor id picks how each emitted value is cast and handled. The ids cover dietitian image
 * visibility, site location results, marketing data, lottery popups, scroll-to-top requests, login
 * cancel, reload events, login success, pending jumps, unread message badges and, by default,
 * recommendation pages. Most branches read or write shared fragment fields such as siteId,
 * loginSuccessAction, scrollOffset and recommendPage, and call loadData, loadRecommend or
 * loadHomeInfo to reload content. The emitted value must match the id, or its cast throws
 * ClassCastException.
 */
package com.belnovia.belnovia.business.platformhome;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.belnovia.belnovia.business.home.SiteUtil;
import com.belnovia.belnovia.business.home.model.SiteBean;
import com.belnovia.belnovia.business.home.model.SiteLocationBean;
import com.belnovia.belnovia.business.login.ActivityJumpEventBean;
import com.belnovia.belnovia.business.login.LoginActionCancelEventBean;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.business.login.LoginSuccessAction;
import com.belnovia.belnovia.business.message.mine.model.MessageCenterBean;
import com.belnovia.belnovia.business.pay.paycomplete.model.LotteryBean;
import com.belnovia.belnovia.business.platformhome.model.HealthModelConfigBean;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;
import com.belnovia.belnovia.databinding.AppFragmentOldPlatfromHomeBinding;
import com.belnovia.belnovia.widget.lotterview.CustomerLotteryDialogFragment;

import java.util.List;
import java.util.Objects;

public final class OldPlatformHomeEventObserver implements Observer {
    /**
     * Values 0 to 9 have their own cases, and any other value handles recommendation results.
     */
    public final int id;
    public final OldPlatformHomeFragment fragment;

    public OldPlatformHomeEventObserver(OldPlatformHomeFragment oldPlatformHomeFragment, int id) {
        this.id = id;
        this.fragment = oldPlatformHomeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0: {
                OldPlatformHomeFragment homeFragment = this.fragment;
                HealthModelConfigBean healthModelConfigBean = (HealthModelConfigBean) obj;
                Objects.requireNonNull(homeFragment);
                // An empty popup value leaves the image visibility unchanged.
                if (!TextUtils.isEmpty(healthModelConfigBean.getPopup())) {
                    try {
                        // Only a popup value of exactly 1 shows the image and any other number
                        // hides it; a non-numeric value throws NumberFormatException, which is
                        // caught and printed, so visibility stays as it was.
                        if (Integer.valueOf(healthModelConfigBean.getPopup()).intValue() == 1) {
                            homeFragment.dietitianImage.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            homeFragment.dietitianImage.setVisibility(View.GONE);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            }
            case 1: {
                OldPlatformHomeFragment homeFragment = this.fragment;
                SiteLocationBean siteLocationBean = (SiteLocationBean) obj;
                Objects.requireNonNull(homeFragment);
                // Status 1 (no site chosen yet) reloads the banners of the default site, 2 and 4
                // reload the page, and 3 carries a resolved site.
                // Any other status is ignored.
                int status = siteLocationBean.getStatus();
                if (status == 1) {
                    homeFragment.homeViewModel.fetchBanners("0", "mqj_home", "");
                    return;
                } else if (status == 2 || status == 4) {
                    homeFragment.loadData();
                    return;
                } else if (status == 3) {
                    SiteBean siteBean = siteLocationBean.getSiteBean();
                    // A resolved site is stored only when its id is positive and differs from the
                    // current one, e.g. current 5 and resolved 7 saves 7, while resolved 0 is
                    // ignored; on a first location the reload is left to the isFirst block below,
                    // so the page loads once.
                    if (siteBean.getSiteId() != homeFragment.siteId && siteBean.getSiteId() > 0) {
                        homeFragment.siteId = siteBean.getSiteId();
                        SiteUtil.saveSiteInfo(homeFragment.activity, siteBean.getSiteId(), siteBean.getSiteName(), siteBean.getOrgId(), siteBean.getOrgSecret());
                        if (!siteLocationBean.isFirst()) {
                            homeFragment.loadData();
                        }
                    }
                    if (siteLocationBean.isFirst()) {
                        // Records in preferences that a site has been selected, then loads the
                        // page for this first location.
                        SharedPreferencesHelper.getInstance(homeFragment.activity).putInt("mingqijia_site_id_SELECT", 1);
                        homeFragment.loadData();
                    }
                    // When the fragment has no site name, a location success event is posted with
                    // an empty payload.
                    if (TextUtils.isEmpty(homeFragment.siteName)) {
                        LiveEventBus.get("event_key_location_success").post("");
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
            case 2: {
                OldPlatformHomeFragment homeFragment = this.fragment;
                List list = (List) obj;
                ((AppFragmentOldPlatfromHomeBinding) homeFragment.binding).refreshLayout.finishRefresh();
                homeFragment.marketingAdapter.setNewData(list);
                return;
            }
            case 3: {
                OldPlatformHomeFragment homeFragment = this.fragment;
                LotteryBean lotteryBean = (LotteryBean) obj;
                Objects.requireNonNull(homeFragment);
                // The dialog is shown only when the lottery's extend data has a non-empty present
                // shape containing "layer"; any other lottery value is dropped.
                if (lotteryBean.getExtend() != null && !TextUtils.isEmpty(lotteryBean.getExtend().getPersentShape()) && lotteryBean.getExtend().getPersentShape().contains("layer")) {
                    CustomerLotteryDialogFragment customerLotteryDialogFragment = new CustomerLotteryDialogFragment();
                    customerLotteryDialogFragment.setLotteryData(lotteryBean, lotteryBean.getTotalPoint());
                    customerLotteryDialogFragment.show(homeFragment.getChildFragmentManager(), "customer");
                    return;
                }
                return;
            }
            case 4: {
                OldPlatformHomeFragment homeFragment = this.fragment;
                String event = (String) obj;
                // Nothing happens while the fragment is not visible to the user.
                if (homeFragment.userVisible) {
                    // Scroll back to the top; refresh at once when already near it
                    if (homeFragment.scrollOffset > 30) {
                        homeFragment.recommendRecycler.smoothScrollToPosition(0);
                    }
                    if (homeFragment.scrollOffset <= 30) {
                        SmartRefreshLayout smartRefreshLayout = ((AppFragmentOldPlatfromHomeBinding) homeFragment.binding).refreshLayout;
                        smartRefreshLayout.m(smartRefreshLayout.J0 == null ? 400 : 0, smartRefreshLayout.g, ((smartRefreshLayout.B0 / 2.0f) + 0.5f) * smartRefreshLayout.v0 * 1.0f / (smartRefreshLayout.v0 != 0 ? smartRefreshLayout.v0 : 1));
                        return;
                    }
                    // Reached only for offsets above 30, after the smooth scroll has started;
                    // pendingRefresh is set instead of refreshing at once.
                    homeFragment.pendingRefresh = true;
                    return;
                }
                return;
            }
            case 5: {
                OldPlatformHomeFragment homeFragment = this.fragment;
                LoginActionCancelEventBean loginActionCancelEventBean = (LoginActionCancelEventBean) obj;
                Objects.requireNonNull(homeFragment);
                if ((loginActionCancelEventBean == null || !loginActionCancelEventBean.isQuiteLogin()) && TextUtils.equals(loginActionCancelEventBean.getTriggerPage(), "plat_home")) {
                    return;
                }
                // Reached when the cancel was a quit-login or came from another page; the stored
                // action is then dropped, so the login-success branch will not run it.
                homeFragment.loginSuccessAction = null;
                return;
            }
            case 6: {
                OldPlatformHomeFragment homeFragment = this.fragment;
                String event = (String) obj;
                // Any post on this stream reloads page data and recommendations; the string
                // payload is not read.
                homeFragment.loadData();
                homeFragment.loadRecommend(true);
                return;
            }
            case 7: {
                OldPlatformHomeFragment homeFragment = this.fragment;
                LoginEventBusBean loginEventBusBean = (LoginEventBusBean) obj;
                // Runs the action saved before login once and clears it so it cannot fire twice,
                // then reloads home info, page data and recommendations.
                LoginSuccessAction loginSuccessAction = homeFragment.loginSuccessAction;
                if (loginSuccessAction != null) {
                    loginSuccessAction.onLoginSuccess();
                    homeFragment.loginSuccessAction = null;
                }
                homeFragment.loadHomeInfo();
                homeFragment.loadData();
                homeFragment.loadRecommend(true);
                return;
            }
            case 8: {
                OldPlatformHomeFragment homeFragment = this.fragment;
                ActivityJumpEventBean activityJumpEventBean = (ActivityJumpEventBean) obj;
                Objects.requireNonNull(homeFragment);
                // Only jumps that have a non-empty URL and were raised by the plat_home page are
                // kept, wrapped as the login success action that the login-success branch runs.
                if (activityJumpEventBean != null && !TextUtils.isEmpty(activityJumpEventBean.getUrl()) && activityJumpEventBean.getTriggerPage().equals("plat_home")) {
                    homeFragment.loginSuccessAction = new OldPlatformHomeFragment$1(homeFragment, activityJumpEventBean);
                    return;
                }
                return;
            }
            case 9: {
                OldPlatformHomeFragment homeFragment = this.fragment;
                MessageCenterBean messageCenterBean = (MessageCenterBean) obj;
                Objects.requireNonNull(homeFragment);
                // The unread total sums messageTotal over every list entry, and a null bean or
                // null list counts as 0.
                int unreadCount = 0;
                if (!(messageCenterBean == null || messageCenterBean.getList() == null)) {
                    for (MessageCenterBean.ListBean listBean : messageCenterBean.getList()) {
                        unreadCount += listBean.getMessageTotal();
                    }
                }
                // A positive total shows the badge and stops; a total of zero hides it and sends a
                // further message query through ThingHomeSdk with a fragment callback.
                if (unreadCount > 0) {
                    homeFragment.messageNumButton.setVisibility(View.VISIBLE);
                    return;
                }
                homeFragment.messageNumButton.setVisibility(View.INVISIBLE);
                ThingHomeSdk.getMessageInstance().requestMessageNew(new OldPlatformHomeFragment$24(homeFragment));
                return;
            }
            default: {
                OldPlatformHomeFragment homeFragment = this.fragment;
                RecommendInfo recommendInfo = (RecommendInfo) obj;
                // Loading is hidden first, so it ends whether or not any items arrived.
                homeFragment.hideLoading();
                // A missing or empty list skips the paging below, so recommendPage is not
                // advanced.
                if ((recommendInfo == null || recommendInfo.getList() == null ? 0 : recommendInfo.getList().size()) <= 0) {
                    homeFragment.recommendAdapter.t();
                    return;
                }
                // Page 1 replaces the adapter's data, and later pages are passed to a(); e.g. with
                // recommendPage 1 the result replaces the list and the counter becomes 2, so the
                // next result goes to a().
                if (homeFragment.recommendPage == 1) {
                    homeFragment.recommendAdapter.setNewData(recommendInfo.getList());
                } else {
                    homeFragment.recommendAdapter.a(recommendInfo.getList());
                }
                homeFragment.recommendAdapter.s();
                homeFragment.recommendPage++;
                return;
            }
        }
    }
}
