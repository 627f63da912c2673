/*
 * Callback that receives the Bitmap once a bitmap load has finished.
 */
package com.syverio.imageloader.callback;

import android.graphics.Bitmap;

public interface LoadImageBitmap {
    /**
     * 数据请求 结束返回
     */
   void onBitmapLoaded2(Bitmap bitmap);
}
