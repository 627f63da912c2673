package com.syverio.imageloader.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.IImageLoaderstrategy;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Glide-backed strategy. load() and loadBitmap() build identical options and differ only in
 * request type and target.
 */
public final class GlideImageLoader implements IImageLoaderstrategy {
    @Override
    public final void init() {

    }

    @Override
    @SuppressLint("CheckResult")
    public final void load(@NonNull final ImageLoaderOptions options) {
        RequestOptions requestOptions = new RequestOptions();
        // -1 means unset for resourceId and overrideSize; any other value is passed through.
        if (options.resourceId != -1) {
            requestOptions.u(options.resourceId);
        }
        if (options.overrideSize != -1) {
            requestOptions.k(options.overrideSize);
        }
        // 按类型设置磁盘缓存策略，4 时不设置
        if (options.priority != 4) {
            if (1 == options.priority) {
                requestOptions.h(DiskCacheStrategy.b);
            } else if (options.priority == 0) {
                requestOptions.h(DiskCacheStrategy.a);
            } else if (2 == options.priority) {
                requestOptions.h(DiskCacheStrategy.d);
            } else if (3 == options.priority) {
                requestOptions.h(DiskCacheStrategy.c);
            }
        }
        // Only true is forwarded; false keeps the default.
        if (options.useCache) {
            requestOptions.B(true);
        }
        //构建图片特效参数
        List<Transformation> transformations = new ArrayList<>();
        // borderWidthPx is used as the RoundedCorners radius. Zero or negative means no
        // transformation is set.
        if (options.borderWidthPx > 0) {
            transformations.add(new RoundedCorners(options.borderWidthPx));
        }
        if (transformations.size() > 0) {
            requestOptions.G(transformations.toArray(new Transformation[transformations.size()]));
        }
        RequestBuilder requestBuilder = buildRequest(options,false);
        // Both methods return false so Glide still hands the result or error to the target.
        // callback may be null.
        requestBuilder.P(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                if (options.callback != null) {
                    options.callback.onFail();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                if (options.callback != null) {
                    options.callback.onSuccess();
                }
                return false;
            }
        });
        // The target view must be an ImageView, or the cast throws ClassCastException.
        requestBuilder.J_2(requestOptions).O((ImageView) options.getTargetView());
    }

    @SuppressLint("CheckResult")
    @Override
    public final void loadBitmap(@NonNull final ImageLoaderOptions options, @NonNull final LoadImageBitmap bitmap) {
        RequestOptions requestOptions = new RequestOptions();
        if (options.resourceId != -1) {
            requestOptions.u(options.resourceId);
        }
        if (options.overrideSize != -1) {
            requestOptions.k(options.overrideSize);
        }
        // 按类型设置磁盘缓存策略，4 时不设置
        if (options.priority != 4) {
            if (1 == options.priority) {
                requestOptions.h(DiskCacheStrategy.b);
            } else if (options.priority == 0) {
                requestOptions.h(DiskCacheStrategy.a);
            } else if (2 == options.priority) {
                requestOptions.h(DiskCacheStrategy.d);
            } else if (3 == options.priority) {
                requestOptions.h(DiskCacheStrategy.c);
            }
        }
        if (options.useCache) {
            requestOptions.B(true);
        }
        //构建图片特效参数
        List<Transformation> transformations = new ArrayList<>();
        if (options.borderWidthPx > 0) {
            transformations.add(new RoundedCorners(options.borderWidthPx));
        }
        if (transformations.size() > 0) {
            requestOptions.G(transformations.toArray(new Transformation[transformations.size()]));
        }
        // Bitmap mode, so the resource given to the target below is cast to Bitmap.
        RequestBuilder requestBuilder = buildRequest(options,true);
        requestBuilder.P(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                if (options.callback != null) {
                    options.callback.onFail();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                if (options.callback != null) {
                    options.callback.onSuccess();
                }
                return false;
            }
        });
        // This target is bound to no view; the bitmap goes only to the caller's LoadImageBitmap.
        requestBuilder.J_2(requestOptions).M(new SimpleTarget() {
            @Override
            public void e(@NonNull Object resource, @Nullable Transition transition) {
                Bitmap loaded = (Bitmap) resource;
                if (bitmap != null)
                    bitmap.onBitmapLoaded2(loaded);
            }
        });
    }

    /**
     * The model is url when it is non-empty, else placeholderResId; null and "" both count as
     * empty. isBitmapMode picks j() or k() on the manager.
     */
    public final RequestBuilder buildRequest(ImageLoaderOptions options, boolean isBitmapMode) {
        RequestBuilder request;

        if (isBitmapMode) {
            request = getRequestManager(options.getTargetView()).j();
        } else {
            request = getRequestManager(options.getTargetView()).k();
        }

        if (!TextUtils.isEmpty(options.url)) {
            request.W(options.url);
        } else {
            request.U(options.placeholderResId);
        }
        return request;
    }

    /**
     * 按 View 所在的 Fragment 或 Activity 获取 RequestManager
     */
    public final RequestManager getRequestManager(@NonNull View view) {
        // Picks the narrowest owner for the view: a Fragment containing it, else its Activity,
        // else the application.
        RequestManagerRetriever retriever = Glide.c(view.getContext());
        RequestManager manager;
        // When Util.h() holds, the application-context manager is used for every view.
        if (Util.h()) {
            manager = retriever.g(view.getContext().getApplicationContext());
        } else {
            Objects.requireNonNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");
            Activity activity = RequestManagerRetriever.a(view.getContext());
            if (activity != null) {
                Fragment supportFragment = null;
                android.app.Fragment fragment = null;
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    // The view-to-fragment map is cleared before filling and after use, so no
                    // views or fragments stay referenced between calls.
                    retriever.g.clear();
                    RequestManagerRetriever.c(fragmentActivity.getSupportFragmentManager().getFragments(), retriever.g);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    // Walks up toward android.R.id.content, stopping at the first view mapped to a
                    // fragment or when the parent is not a View. A view that is the content view
                    // itself finds no fragment.
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        supportFragment = retriever.g.get(view);
                        if (supportFragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.g.clear();
                    return supportFragment != null ? retriever.h(supportFragment) : retriever.i(fragmentActivity);
                }
                // Same walk for a non-FragmentActivity, using framework fragments.
                retriever.h.clear();
                retriever.b(activity.getFragmentManager(), retriever.h);
                View content = activity.findViewById(android.R.id.content);
                for (; !view.equals(content); view = (View) view.getParent()) {
                    fragment = retriever.h.get(view);
                    if (fragment != null || !(view.getParent() instanceof View)) {
                        break;
                    }
                }
                retriever.h.clear();
                return fragment == null ? retriever.e(activity) : retriever.f(fragment);
            }
            // No Activity came from the context, so the application-context manager is used.
            manager = retriever.g(view.getContext().getApplicationContext());
        }
        return manager;
    }
}
