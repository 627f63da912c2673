/*
 * Handles clicks on the cash-out result screen, choosing what to do from the actionType given at
 * construction. Type 0 closes CashOutResultActivity. Any other value builds a share payload from a
 * fixed title, a thumbnail decoded from a drawable and the activity's share URL as the mini
 * program path. It then hands that payload to ShareBuilder, together with a one-icon
 * ShareViewIcons set, the mini program media type and a ShareFailureListener for results.
 */
package com.belnovia.belnovia.business.usercenter.income.ui;

import android.graphics.BitmapFactory;
import android.view.View;

import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.ArrayList;

/**
 * 提现结果页的点击事件
 */
public final class CashOutResultClickListener implements View.OnClickListener {

    public final int actionType;


    /* activity */
    public final CashOutResultActivity activity;

    public CashOutResultClickListener(CashOutResultActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                activity.finish();
                break;
            default:
                ShareLibBean share = new ShareLibBean();
                share.title = "快来注册示例商城，领取最高50元新人现金大礼包！";
                // The thumbnail is decoded before the shareBean check, so it is decoded even when
                // the click ends up sharing nothing.
                share.thumbnail = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_new_user_share);
                // Nothing is shared until shareBean has been set on the activity.
                if (activity.shareBean == null) {
                    break;
                }
                share.miniProgramPath = activity.shareBean.getShareUrl();

                ShareViewIcons shareViewIcons = new ShareViewIcons(activity);
                // Only one icon id goes into the list handed to buildIcons.
                ArrayList<Integer> iconIds = new ArrayList<>();
                iconIds.add(257);
                shareViewIcons.buildIcons(iconIds);

                ShareBuilder shareBuilder = new ShareBuilder();
                shareBuilder.fragmentManager = activity.getSupportFragmentManager();
                shareBuilder.icons = shareViewIcons;
                shareBuilder.shareBean = share;
                shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                shareBuilder.resultListener = new ShareFailureListener(activity);
                shareBuilder.itemClickListener = AfterMarketUtils.instance;
                shareBuilder.build(activity);
                break;
        }
    }
}
