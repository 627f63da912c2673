/*
 * RequestOptions subclass whose overrides forward to the parent class and cast the result to
 * GlideOptions, so every call returns the GlideOptions type. Most overrides call the super method
 * of the same name. The exceptions are C, which calls D with true; clone, which calls f_4; I,
 * which forwards to super.a just as a does; and o, which sets u on this instance and returns it
 * without calling super. Each cast throws ClassCastException if the forwarded call returns an
 * object that is not a GlideOptions.
 */
package com.syverio.imageloader.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {
  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions C(@NonNull Transformation transformation) {
    // Calls D on this instance with the flag true instead of forwarding to super.C.
    return (GlideOptions) D(transformation, true);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions A() {
    return (GlideOptions) super.A();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions B(boolean z) {
    return (GlideOptions) super.B(true);
  }

  @Override
  @Deprecated
  @SafeVarargs
  @CheckResult
  @NonNull
  public final BaseRequestOptions G(@NonNull Transformation... transformations) {
    // The transformations array is passed to super.G unchanged.
    return (GlideOptions) super.G(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions H() {
    return (GlideOptions) super.H();
  }

  @CheckResult
  @NonNull
  public final GlideOptions I(@NonNull BaseRequestOptions<?> baseRequestOptions) {
    return (GlideOptions) super.a(baseRequestOptions);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions a(@NonNull BaseRequestOptions requestOptions) {
    return (GlideOptions) super.a(requestOptions);
  }

  @Override
  @NonNull
  public final BaseRequestOptions b() {
    return (GlideOptions) super.b();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions c() {
    return (GlideOptions) super.c();
  }

  @Override
  @CheckResult
  public final Object clone() throws CloneNotSupportedException {
    // clone forwards to super.f_4 rather than super.clone, exactly as f_4 below does, so both end
    // in one parent method.
    return (GlideOptions) super.f_4();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions d() {
    return (GlideOptions) super.d();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions e() {
    return (GlideOptions) super.e();
  }

  @Override
  @CheckResult
  public final BaseRequestOptions f_4() {
    return (GlideOptions) super.f_4();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions g(@NonNull Class resourceClass) {
    return (GlideOptions) super.g(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions h(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions) super.h(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions i(@NonNull DownsampleStrategy strategy) {
    return (GlideOptions) super.i(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions j(@DrawableRes int resourceId) {
    return (GlideOptions) super.j(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions k(@DrawableRes int resourceId) {
    return (GlideOptions) super.k(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions m() {
    return (GlideOptions) super.m();
  }

  @Override
  @NonNull
  public final BaseRequestOptions o() {
    // Changes this instance directly and returns it, rather than forwarding and casting like the
    // other methods.
    u = true;
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions p() {
    return (GlideOptions) super.p();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions q() {
    return (GlideOptions) super.q();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions r() {
    return (GlideOptions) super.r();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions t(int width, int height) {
    // width and height are passed through unchanged, in that order.
    return (GlideOptions) super.t(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions u(@DrawableRes int resourceId) {
    return (GlideOptions) super.u(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions v(@Nullable Drawable drawable) {
    return (GlideOptions) super.v(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions w(@NonNull Priority priority) {
    return (GlideOptions) super.w(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions y(@NonNull Option option, @NonNull Object value) {
    return (GlideOptions) super.y(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions z(@NonNull Key signature) {
    return (GlideOptions) super.z(signature);
  }
}
