/*
 * Image-load callback for a share bean. When the source bitmap arrives, helper.createPosterView
 * builds a poster view from it, BitmapUtil renders that view to a bitmap, and the result replaces
 * bean.thumbnail. The bean and the helper are fixed at construction.
 */
package com.belnovia.belnovia.business.collage.ui;

import android.graphics.Bitmap;

import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.sharelib.bean.ShareLibBean;
import com.belnovia.belnovia.business.collage.ui.shareposter.CollageGoodsInfoShareHelper;

class CollageDetailActivity$4 implements LoadImageBitmap
{
    public final ShareLibBean bean;
    public final CollageGoodsInfoShareHelper helper;

    @Override
    public final void onBitmapLoaded2(Bitmap bitmap1)
    {
        this.bean.thumbnail = BitmapUtil.createBitmapFromView(this.helper.createPosterView(bitmap1));
    }

    public CollageDetailActivity$4(ShareLibBean shareLibBean, CollageGoodsInfoShareHelper collageGoodsInfoShareHelper)
    {
        super();
        this.bean = shareLibBean;
        this.helper = collageGoodsInfoShareHelper;
    }
}
