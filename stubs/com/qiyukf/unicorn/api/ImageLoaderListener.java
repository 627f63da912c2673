// Stand-in for the Qiyu (NetEase customer-service) SDK's ImageLoaderListener: told when an image
// the SDK asked its UnicornImageLoader for has loaded, or has failed.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
