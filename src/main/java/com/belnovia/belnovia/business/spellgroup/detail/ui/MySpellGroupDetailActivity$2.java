/*
 * Receives the loaded product bitmap for share(). It turns the bitmap into a share poster with
 * GoodsDetailShareHelper and stores a thumbnail of that poster on the ShareLibBean.
 */
package com.belnovia.belnovia.business.spellgroup.detail.ui;

import android.graphics.Bitmap;

import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.sharelib.bean.ShareLibBean;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailShareHelper;

class MySpellGroupDetailActivity$2 implements LoadImageBitmap {

  public final ShareLibBean shareLibBean;

  public final GoodsDetailShareHelper shareHelper;

  @Override
  public final void onBitmapLoaded2(Bitmap bitmap) {
    // This bean is the same instance handed to ShareBuilder, so its thumbnail exists only once
    // this callback has run.
    this.shareLibBean.thumbnail = BitmapUtil.createThumbnail(this.shareHelper.createSharePoster(bitmap));
  }

    public MySpellGroupDetailActivity$2(ShareLibBean bean, GoodsDetailShareHelper helper) {
        this.shareLibBean = bean;
        this.shareHelper = helper;
    }
}
