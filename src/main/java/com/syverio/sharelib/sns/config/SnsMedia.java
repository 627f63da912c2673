/*
 * Mutable share content (text, link, media type and images) that handlers clone before changing
 * it.
 */
package com.syverio.sharelib.sns.config;

import android.graphics.Bitmap;

/**
 * 基础分享媒体主体实体类
 */
public class SnsMedia implements Cloneable {
    public String title;        // 标题

    public String summary;      // 描述

    public String targetUrl;    // 跳转地址

    public SnsMediaType mediaType; // 媒体类型

    public byte[] thumbData; // 缩略图数据

    public String imageUrl; // 展示的图片url

    public Bitmap imageBitmap; // 展示的图片

    public Bitmap thumbBitmap; // 展示的缩略图

    /**
     * Object.clone is shallow: the copy shares the same bitmaps and thumbData array, but
     * reassigning a field on it leaves the original untouched.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
