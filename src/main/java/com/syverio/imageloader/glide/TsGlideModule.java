/*
 * Replaces Glide's network loader for GlideUrl models with OkHttp, so that image downloads go
 * through the shared client from DownLoadManager and its progress interceptor.
 */
package com.syverio.imageloader.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.syverio.imageloader.manager.DownLoadManager;

import java.io.InputStream;

/**
 * 实现AppGlideModule接口,标注@GlideModule注解,以修改全局Glide默认配置
 */
@GlideModule
public class TsGlideModule extends AppGlideModule {

    /**
     * replace removes the loaders already registered for the GlideUrl to InputStream pair, so only
     * this OkHttp factory handles those requests.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // 使用okhttp3加载InputStream
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(DownLoadManager.getClient()));
    }
}
