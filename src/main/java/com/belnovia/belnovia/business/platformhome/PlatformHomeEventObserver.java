package com.belnovia.belnovia.business.platformhome;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.SiteUtil;
import com.belnovia.belnovia.business.home.model.SiteBean;
import com.belnovia.belnovia.business.home.model.SiteLocationBean;
import com.belnovia.belnovia.business.login.ActivityJumpEventBean;
import com.belnovia.belnovia.business.login.LoginActionCancelEventBean;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.business.login.LoginSuccessAction;
import com.belnovia.belnovia.business.login.TouristLoginEventKey;
import com.belnovia.belnovia.business.message.mine.model.MessageCenterBean;
import com.belnovia.belnovia.business.usercenter.mine.model.MineCenterUserInfoBean;

import java.util.Objects;

import util2.CommonHelper;

/**
 * As in the old home observer, the id picks both the handler and the payload type.
 */
public final class PlatformHomeEventObserver implements Observer {
    public final int id;
    public final PlatformHomeFragment fragment;

    public PlatformHomeEventObserver(PlatformHomeFragment platformHomeFragment, int id) {
        this.id = id;
        this.fragment = platformHomeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0: {
                PlatformHomeFragment homeFragment = this.fragment;
                MineCenterUserInfoBean mineCenterUserInfoBean = (MineCenterUserInfoBean) obj;
                Objects.requireNonNull(homeFragment);
                // Without user info the avatar is left as is. With it, the url is loaded and the
                // default avatar serves as placeholder.
                if (mineCenterUserInfoBean.getUserInfo() != null) {
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.imageView = homeFragment.avatarImage;
                    builder.url = mineCenterUserInfoBean.getUserInfo().getImgUrl();
                    builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                    com.tencent.liteav.beauty.g_2.g(builder);
                    return;
                }
                return;
            }
            case 1: {
                PlatformHomeFragment homeFragment = this.fragment;
                MessageCenterBean messageCenterBean = (MessageCenterBean) obj;
                Objects.requireNonNull(homeFragment);
                int unreadCount = 0;
                if (!(messageCenterBean == null || messageCenterBean.getList() == null)) {
                    for (MessageCenterBean.ListBean listBean : messageCenterBean.getList()) {
                        unreadCount += listBean.getMessageTotal();
                    }
                }
                // The badge is INVISIBLE at zero or below. Counts from 1 to 99 show the number,
                // and 100 or more show the fixed max string, so 250 shows max_unread_count.
                homeFragment.shopNumText.setVisibility(unreadCount <= 0 ? View.INVISIBLE : View.VISIBLE);
                if (unreadCount < 100) {
                    CommonHelper.setTextWithPrefix(unreadCount, "", homeFragment.shopNumText);
                    return;
                } else {
                    homeFragment.shopNumText.setText(homeFragment.getResources().getText(R.string.max_unread_count));
                    return;
                }
            }
            case 2: {
                PlatformHomeFragment homeFragment = this.fragment;
                LoginEventBusBean loginEventBusBean = (LoginEventBusBean) obj;
                // The pending action runs once and is cleared before the reload.
                LoginSuccessAction loginSuccessAction = homeFragment.loginSuccessAction;
                if (loginSuccessAction != null) {
                    loginSuccessAction.onLoginSuccess();
                    homeFragment.loginSuccessAction = null;
                }
                homeFragment.loadData();
                return;
            }
            case 3: {
                PlatformHomeFragment homeFragment = this.fragment;
                String event = (String) obj;
                homeFragment.loadData();
                return;
            }
            case 4: {
                PlatformHomeFragment homeFragment = this.fragment;
                LoginActionCancelEventBean loginActionCancelEventBean = (LoginActionCancelEventBean) obj;
                Objects.requireNonNull(homeFragment);
                if ((loginActionCancelEventBean == null || !loginActionCancelEventBean.isQuiteLogin()) && TextUtils.equals(loginActionCancelEventBean.getTriggerPage(), "plat_home")) {
                    return;
                }
                homeFragment.loginSuccessAction = null;
                return;
            }
            case 5: {
                PlatformHomeFragment homeFragment = this.fragment;
                ActivityJumpEventBean activityJumpEventBean = (ActivityJumpEventBean) obj;
                Objects.requireNonNull(homeFragment);
                if (activityJumpEventBean != null && !TextUtils.isEmpty(activityJumpEventBean.getUrl()) && activityJumpEventBean.getTriggerPage().equals("plat_home")) {
                    // The jump is wrapped by runWhenLoggedIn, and its result is kept as the
                    // pending action for the login event.
                    homeFragment.loginSuccessAction = TouristLoginEventKey.runWhenLoggedIn(homeFragment.activity, "plat_home", new FragmentCallbackListener(homeFragment, activityJumpEventBean, 2));
                    return;
                }
                return;
            }
            case 6: {
                PlatformHomeFragment homeFragment = this.fragment;
                String event = (String) obj;
                homeFragment.communityTab.setChecked(true);
                return;
            }
            default: {
                PlatformHomeFragment homeFragment = this.fragment;
                SiteLocationBean siteLocationBean = (SiteLocationBean) obj;
                Objects.requireNonNull(homeFragment);
                // Only status 3 is handled. The new id is compared with the global
                // RequestConstant.siteId, and only a positive, differing id is saved and reloaded.
                if (siteLocationBean.getStatus() == 3) {
                    SiteBean siteBean = siteLocationBean.getSiteBean();
                    if (siteBean.getSiteId() != RequestConstant.siteId && siteBean.getSiteId() > 0) {
                        SiteUtil.saveSiteInfo(homeFragment.activity, siteBean.getSiteId(), siteBean.getSiteName(), siteBean.getOrgId(), siteBean.getOrgSecret());
                        homeFragment.loadData();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
