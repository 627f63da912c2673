package com.syverio.imageloader.wrapper;

import android.view.View;

import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.callback.LoaderResultCallBack;
import com.syverio.imageloader.glide.GlideImageLoader;

/**
 * 图片加载参数：由 Builder 填写，load()/loadBitmap() 交给当前策略（Glide）执行。
 */
public class ImageLoaderOptions {

    private static IImageLoaderstrategy strategy;

    /** 图片地址；为空时加载 placeholderResId */
    public String url;
    /** 地址为空时加载的本地图片 */
    public int placeholderResId;
    /** 加载失败时显示的图片，-1 为未设置 */
    public int resourceId = -1;
    /** 指定尺寸，-1 为未设置 */
    public int overrideSize = -1;
    /** 磁盘缓存策略：0 全部，1 不缓存，2 只缓存结果，3 只缓存原图，4 默认 */
    public int priority = 4;
    /** true 时跳过内存缓存 */
    public boolean useCache;
    /** 圆角半径(px)，0 为无 */
    public int borderWidthPx;
    public LoaderResultCallBack callback;
    private final View targetView;

    public ImageLoaderOptions(Builder builder) {
        url = builder.url != null ? builder.url : builder.imageUrl != null ? builder.imageUrl : builder.imgUrl;
        targetView = firstView(builder.targetView, builder.imageView, builder.target, builder.imgView, builder.view);
        placeholderResId = firstRes(builder.placeholderResId, builder.placeholder, builder.placeholderImageResId,
                builder.placeHolder, builder.placeHolderResId, builder.placeholderDrawable, builder.placeholdResId,
                builder.defaultImage, builder.placeholderRes);
        int error = firstRes(builder.errorResId, builder.imgErrorResId, builder.error);
        if (error != 0) {
            resourceId = error;
        }
        overrideSize = builder.overrideSize;
        priority = builder.priority;
        useCache = builder.useCache;
        borderWidthPx = builder.borderWidthPx;
        callback = builder.callback;
    }

    private static View firstView(View... views) {
        for (View view : views) {
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static int firstRes(int... ids) {
        for (int id : ids) {
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    public View getTargetView() {
        return targetView;
    }

    private static IImageLoaderstrategy getStrategy() {
        if (strategy == null) {
            strategy = new GlideImageLoader();
            strategy.init();
        }
        return strategy;
    }

    public void load() {
        getStrategy().load(this);
    }

    public void loadBitmap(LoadImageBitmap bitmap) {
        getStrategy().loadBitmap(this, bitmap);
    }

    /**
     * 调用方按各自的字段名填写；同义字段在构造 ImageLoaderOptions 时合并。
     */
    public static class Builder {
        public String url;
        public String imageUrl;
        public String imgUrl;
        public View targetView;
        public View imageView;
        public View target;
        public View imgView;
        public View view;
        public int placeholderResId;
        public int placeholder;
        public int placeholderImageResId;
        public int placeHolder;
        public int placeHolderResId;
        public int placeholderDrawable;
        public int placeholdResId;
        public int defaultImage;
        public int placeholderRes;
        public int errorResId;
        public int imgErrorResId;
        public int error;
        public int overrideSize = -1;
        public int priority = 4;
        public boolean useCache;
        public int borderWidthPx;
        public LoaderResultCallBack callback;

        public Builder setBorderWidthPx(int borderWidthPx) {
            this.borderWidthPx = borderWidthPx;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImageView(View imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder setPlaceholderResId(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public Builder setErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
