/*
 * Narrows Glide's RequestBuilder so that chained calls return GlideRequest, letting a caller keep
 * this type through a chain of settings. Most overrides pass their arguments to the superclass and
 * cast the result. That cast holds only while the superclass returns this builder or an instance
 * of this class. The load overloads for Uri, File, Object and String skip the superclass and set
 * model and isModelSet on this builder directly, while load(Integer) still goes through super.
 * Instances are created by GlideRequests.as, which binds each one to that manager's Glide and
 * Context.
 */
package com.syverio.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * 加工过后的RequestBuilder
 * 覆写方法，返回GlideRequest类型
 *
 * @param <TranscodeType> 给定的资源类型
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // The cast relies on super.clone() returning an instance of this runtime class; otherwise
        // it throws ClassCastException.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @CheckResult
    @Override
    public BaseRequestOptions<?> f_4() {
        // Goes through the clone override above, so the value returned is already cast to
        // GlideRequest.
        return this.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions<?> a(@NonNull BaseRequestOptions<?> baseRequestOptions) {
        // Calls the superclass J_2 directly, bypassing this class's J_2 override, and returns the
        // result uncast as BaseRequestOptions.
        return super.J_2(baseRequestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> J_2(@NonNull BaseRequestOptions<?> baseRequestOptions) {
        return (GlideRequest<TranscodeType>) super.J_2(baseRequestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> I(@Nullable RequestListener<TranscodeType> requestListener) {
        // The superclass result is discarded and this is returned, so the chain stays on this
        // GlideRequest instance.
        super.I(requestListener);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> P(@Nullable RequestListener<TranscodeType> requestListener) {
        // The result is cast to GlideRequest but declared as RequestBuilder, so callers must cast
        // again to keep the narrow type.
        return (GlideRequest<TranscodeType>) super.P(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer thumbnail) {
        // Unlike the other load overloads here, the Integer one still delegates to the superclass.
        return (GlideRequest<TranscodeType>) super.load(thumbnail);
    }

    /**
     * 添加Uri
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        // Writes the model onto this builder, marks it as set and returns the same object; a null
        // Uri is stored as it is and still counts as set.
        model = uri;
        isModelSet = true;
        return this;
    }

    /**
     * 添加File
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(@Nullable File file) {
        // Same pattern as load(Uri): the file, even when null, becomes the model of this builder.
        model = file;
        isModelSet = true;
        return this;
    }

    /**
     * 添加Object
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(@Nullable Object model) {
        // this.model is needed because the parameter shadows the field.
        this.model = model;
        isModelSet = true;
        return this;
    }

    /**
     * 添加URL
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(@Nullable String string) {
        // The string is stored as the model without parsing, and the same builder is returned.
        model = string;
        isModelSet = true;
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> c() {
        return (GlideRequest<TranscodeType>) super.c();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> H() {
        return (GlideRequest<TranscodeType>) super.H();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> A() {
        return (GlideRequest<TranscodeType>) super.A();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> B(boolean isEnabled) {
        return (GlideRequest<TranscodeType>) super.B(true);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> p() {
        return (GlideRequest<TranscodeType>) super.p();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> q() {
        return (GlideRequest<TranscodeType>) super.q();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> r() {
        return (GlideRequest<TranscodeType>) super.r();
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
        // The type parameter Y ties the value to its Option, so a mismatched pair fails to
        // compile.
        return (GlideRequest<TranscodeType>) super.set(option, y);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> C(@NonNull Transformation<Bitmap> transformation) {
        // Calls D with the transformation and true instead of a superclass C, and casts what D
        // returns.
        return (GlideRequest<TranscodeType>) D(transformation, true);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> k(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.k(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> j(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.j(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> u(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.u(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> v(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.v(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

}
