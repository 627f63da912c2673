/*
 * Image load callback that turns the loaded goods bitmap into the share thumbnail. It keeps the
 * share bean and poster helper given at construction. When the bitmap arrives, it draws the poster
 * with the helper and stores a thumbnail of that poster on the same bean.
 */
package com.belnovia.belnovia.business.spellgroup.mine.ui;

import android.graphics.Bitmap;

import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.sharelib.bean.ShareLibBean;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailShareHelper;

class MySpellGroupFragment$2 implements LoadImageBitmap {
    public final ShareLibBean shareBean;
    public final GoodsDetailShareHelper shareHelper;

    //商品图片加载完成后生成分享海报作为缩略图
    @Override
    public final void onBitmapLoaded2(Bitmap bitmap) {
        shareBean.thumbnail = BitmapUtil.createThumbnail(shareHelper.createSharePoster(bitmap));
    }

    public MySpellGroupFragment$2(ShareLibBean bean, GoodsDetailShareHelper helper) {
        shareBean = bean;
        shareHelper = helper;
    }
}
