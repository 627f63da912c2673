/*
 * Runs on the main thread after handleShare's 50 ms delay. It hides the loading shown there,
 * renders the poster view into one bitmap used as both image and thumbnail, and opens the share
 * panel as image media. Result and item-click events go to two separate GivePointShareListener
 * instances built around this task. Cancelling goes to RedPacketShareCancelListener.
 */
package com.belnovia.belnovia.business.usercenter.point.givepoint.ui;

import android.view.View;

import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;

import java.util.ArrayList;

// 把海报视图转为图片并弹出分享面板
class SharePosterTask implements Runnable {
    public final GivePointActivity activity;
    public final View posterView;

    public SharePosterTask(GivePointActivity activity, View posterView) {
        this.activity = activity;
        this.posterView = posterView;
    }

    @Override
    public final void run() {
        activity.hideCommonLoading();
        ShareLibBean shareBean = new ShareLibBean();
        // posterView was inflated without a parent and is never attached to the window, so the
        // bitmap comes straight from that detached view.
        shareBean.bitmap = shareBean.thumbnail = BitmapUtil.createBitmapFromView(posterView);
        ShareViewIcons icons = new ShareViewIcons(activity);
        ArrayList shareTypes = new ArrayList<>();
        // The same empty list instance is passed in both list positions of buildShare.
        ShareBuilder builder = ShareItemClickHandler.buildShare(257, shareTypes, 258, 265, icons, shareTypes);
        builder.fragmentManager = activity.getSupportFragmentManager();
        builder.icons = icons;
        builder.shareBean = shareBean;
        builder.mediaType = SnsMediaType.TYPE_IMAGE;
        builder.resultListener = new GivePointShareListener(this);
        builder.itemClickListener = new GivePointShareListener(this);
        builder.cancelListener = new RedPacketShareCancelListener(activity);
        builder.build(activity);
    }
}
