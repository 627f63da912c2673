/*
 * When an image has loaded, builds the group poster view from it and stores a bitmap rendering of
 * that view as the share bean's thumbnail. It only updates the bean and does not start a share.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.graphics.Bitmap;

import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.sharelib.bean.ShareLibBean;
import com.belnovia.belnovia.business.collage.ui.shareposter.CollageGoodsInfoShareHelper;

class PosterThumbnailLoadCallback implements LoadImageBitmap {
    public final ShareLibBean                shareBean;
    public final CollageGoodsInfoShareHelper shareHelper;

    @Override
    public final void onBitmapLoaded2(Bitmap bitmap) {
        // The loaded bitmap goes into createPosterView, and the resulting view is rendered back
        // into a bitmap, so the thumbnail shows the whole poster and not just the raw image.
        shareBean.thumbnail = BitmapUtil.createBitmapFromView(shareHelper.createPosterView(bitmap));
    }

    public PosterThumbnailLoadCallback(ShareLibBean shareBean, CollageGoodsInfoShareHelper shareHelper) {
        this.shareBean = shareBean;
        this.shareHelper = shareHelper;
    }
}
