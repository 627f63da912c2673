/*
 * Image-load callback that turns a loaded bitmap into a share thumbnail. The poster helper builds
 * a poster view from the image, BitmapUtil makes a thumbnail from it, and the result is stored on
 * the ShareLibBean.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.graphics.Bitmap;

import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.sharelib.bean.ShareLibBean;
import com.belnovia.belnovia.business.collage.ui.shareposter.CollageGoodsInfoShareHelper;

class OrderDetailActivity$20 implements LoadImageBitmap {

    /**
     * 分享bean
     */
    public final ShareLibBean shareBean;

    /**
     * 创建分享海报View
     */
    public final CollageGoodsInfoShareHelper posterHelper;

    public OrderDetailActivity$20(ShareLibBean b, CollageGoodsInfoShareHelper c) {
        this.shareBean = b;
        this.posterHelper = c;
    }

    @Override
    public final void onBitmapLoaded2(Bitmap it) {
        // This writes into the bean passed at construction, so the caller sees the thumbnail
        // through that same object.
        this.shareBean.thumbnail = BitmapUtil.createThumbnail(this.posterHelper.createPosterView(it));
    }
}
