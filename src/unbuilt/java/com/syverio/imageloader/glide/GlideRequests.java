/*
 * Makes Glide's RequestManager hand out GlideRequest builders, so requests started from it keep
 * the narrowed chain type. as() is the factory that creates GlideRequest objects bound to this
 * manager. The other overrides cast what the superclass returns, which holds only when those
 * builders were created through as(). Request options are wrapped as GlideOptions before the
 * superclass stores them.
 */
package com.syverio.imageloader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 继承RequestManager
 * 覆写方法，返回条件类型加工后的RequestBuilder
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        // Uses this class's k(), so the builder is already a GlideRequest when load is called on
        // it.
        RequestBuilder<Drawable> builder = k();
        // The return value is ignored because GlideRequest.load(File) changes and returns the same
        // builder.
        builder.load(file);
        return (GlideRequest<Drawable>) builder;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        RequestBuilder<Drawable> builder = k();
        builder.load(model);
        return (GlideRequest<Drawable>) builder;
    }

    @Override
    public void w(@NonNull RequestOptions options) {
        if (options instanceof GlideOptions) {
            super.w(options);
        } else {
            super.w(new GlideOptions().I(options));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Creates a new builder on every call, sharing this manager's glide and context; nothing
        // is cached.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest j() {
        return (GlideRequest) super.j();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> k() {
        return (GlideRequest<Drawable>) super.k();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest l() {
        return (GlideRequest) super.l();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest m() {
        return (GlideRequest) super.m();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String url) {
        return (GlideRequest<Drawable>) super.load(url);
    }
}
