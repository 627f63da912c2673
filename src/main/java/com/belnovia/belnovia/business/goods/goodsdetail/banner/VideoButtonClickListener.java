/*
 * Click listener for the banner's two video buttons. Both index values call
 * GoodsDetaileBannerFragment.toggleVideoPlayback.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.banner;

import android.view.View;

public final class VideoButtonClickListener implements View.OnClickListener {
   public final int index;
   public final GoodsDetaileBannerFragment fragment;

   public VideoButtonClickListener(GoodsDetaileBannerFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View it) {
      switch(this.index) {
         case 0:
            this.fragment.toggleVideoPlayback();
            break;
         default:
            this.fragment.toggleVideoPlayback();
      }

   }
}
