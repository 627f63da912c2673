package com.syverio.imageloader.wrapper;

import androidx.annotation.NonNull;

import com.syverio.imageloader.callback.LoadImageBitmap;

/**
 * 图片加载策略：ImageLoaderOptions 把请求交给它执行。
 */
public interface IImageLoaderstrategy {

    void init();

    void load(@NonNull ImageLoaderOptions options);

    void loadBitmap(@NonNull ImageLoaderOptions options, @NonNull LoadImageBitmap bitmap);
}
