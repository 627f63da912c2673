/*
 * Runnable that turns an already filled poster view into a bitmap and opens the share panel for it
 * as an image. The same bitmap serves as both thumbnail and full image, and each share result is
 * shown to the user as a toast of its message. PayCompleteActivity.showPosterShare posts it with a
 * short delay.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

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

class PayCompleteActivity$15 implements Runnable {
    public final PayCompleteActivity activity;
    public final View shareView;

    public PayCompleteActivity$15(PayCompleteActivity activity, View view) {
        this.activity = activity;
        this.shareView = view;
    }

    @Override
    public final void run() {
        Bitmap bitmap = BitmapUtil.createBitmapFromView(shareView);
        ShareLibBean shareLibBean = new ShareLibBean();
        shareLibBean.thumbnail = bitmap;
        shareLibBean.showImage = bitmap;
        ShareViewIcons icons = new ShareViewIcons(activity);
        ArrayList list = new ArrayList<>();
        ShareBuilder shareBuilder = ShareItemClickHandler.buildShare(
                257, list, 258,
                265, icons, list);
        shareBuilder.fragmentManager = activity.getSupportFragmentManager();
        shareBuilder.icons = icons;
        shareBuilder.shareBean = shareLibBean;
        // The image media type matches shareBean, which here receives only the two bitmaps.
        shareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
        shareBuilder.resultListener = new ShareResultListener() {
            @Override
            public final void onResult(int code, String msg) {
                activity.showToast(msg);
            }
        };
        shareBuilder.build(activity);
    }
}
