/*
 * Turns a filled poster view into a bitmap and opens the share sheet with it as an image, using
 * the activity held by SpellOrderDialogHelper. The poster click handler posts it to run on the
 * main thread after a short delay.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.callback.ShareResultListener;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;

import java.util.ArrayList;

class SharePosterRunnable implements Runnable {

    public final SpellOrderDialogHelper helper;
    public final View posterView;

    SharePosterRunnable(SpellOrderDialogHelper helper, View posterView) {
        this.helper = helper;
        this.posterView = posterView;
    }

    @Override
    public final void run() {
        // The same bitmap serves as both the thumbnail and the displayed image.
        Bitmap displayedBitmap = BitmapUtil.createBitmapFromView(posterView);
        ShareLibBean shareLibBean = new ShareLibBean();
        shareLibBean.thumbnail = displayedBitmap;
        shareLibBean.showImage = displayedBitmap;
        ShareViewIcons icons = new ShareViewIcons(helper.activity);
        // the same list is passed in both positions
        ArrayList shareList = new ArrayList<>();
        ShareBuilder builder = ShareItemClickHandler.buildShare(
                257,
                shareList,
                258,
                265,
                icons,
                shareList);
        builder.fragmentManager = helper.activity.getSupportFragmentManager();
        builder.icons = icons;
        builder.shareBean = shareLibBean;
        builder.mediaType = SnsMediaType.TYPE_IMAGE;
        // Every result, whatever its state code, is shown to the user as a toast of the returned
        // message.
        builder.resultListener = new ShareResultListener() {
            @Override
            public final void onResult(int state, String message) {
                helper.activity.showToast(message);
            }
        };
        // All builder fields must be set before build, which receives the activity.
        builder.build(helper.activity);
    }
}
