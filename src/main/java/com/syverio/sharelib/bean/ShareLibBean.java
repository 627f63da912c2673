package com.syverio.sharelib.bean;

import android.graphics.Bitmap;

/**
 * Share input. ShareLibBusiness copies it into a new instance and rewrites url.
 */
public class ShareLibBean {
    public String title; // 标题
    public String content; // 描述
    public Bitmap bitmap; // 本地图片
    public int iconResId; // 项目中的图片的资源id
    public String url; // 网页

    public Bitmap thumbnail; // 图片预览缩略图
    public String miniProgramPath; // 小程序路径
    public byte[] thumbData; // 缩略图数据
    public Bitmap showImage; // 在bottomSheet上显示的图片
}
