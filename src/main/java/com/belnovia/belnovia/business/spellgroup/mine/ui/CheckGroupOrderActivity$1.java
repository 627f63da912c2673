/*
 * Bitmap-load callback that turns a loaded image into a share poster. The helper builds a poster
 * view around the bitmap, BitmapUtil renders that view to a new bitmap, and the result replaces
 * the share bean's thumbnail. The bean changes in place, so sharing has to wait for this callback.
 */
package com.belnovia.belnovia.business.spellgroup.mine.ui;

import android.graphics.Bitmap;

import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.sharelib.bean.ShareLibBean;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailShareHelper;

class CheckGroupOrderActivity$1 implements LoadImageBitmap {
    public final ShareLibBean bean;
    public final GoodsDetailShareHelper helper;

    public CheckGroupOrderActivity$1(ShareLibBean bean, GoodsDetailShareHelper helper) {
        this.bean = bean;
        this.helper = helper;
    }

    @Override
    public final void onBitmapLoaded2(Bitmap bitmap) {
        Bitmap sharePosterBitmap = BitmapUtil.createBitmapFromView(helper.createSharePoster(bitmap));
        bean.thumbnail = sharePosterBitmap;
    }
}
