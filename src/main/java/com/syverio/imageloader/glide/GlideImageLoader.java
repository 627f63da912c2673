/*
 * Image loading strategy built on Glide. Each load turns an ImageLoaderOptions into Glide request
 * options, then starts a request either into an ImageView or into a target that hands back a
 * Bitmap. buildRequest picks the request manager, and with it the lifecycle that can pause or
 * cancel the load. That is the Fragment or Activity that owns the target view, or the application
 * context when the call is off the main thread or no Activity is found. Without any target view it
 * is Glide.with(MicroContext.getApplication()). getRequestManager finds the owning Fragment by
 * walking up the view's parents against a map of fragment root views, kept in two map fields that
 * it clears before and after each walk. Success and failure are reported to the options'
 * LoaderResultCallBack.
 */
package com.syverio.imageloader.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class GlideImageLoader implements IImageLoaderstrategy {
    /**
     * Empty, so no call is needed before load or loadBitmap.
     */
    @Override
    public final void init() {

    }

    /**
     * The results of the RequestOptions calls are discarded, so each call must change this new
     * options object in place; that is why the CheckResult lint warning is suppressed.
     */
    @Override
    @SuppressLint("CheckResult")
    public final void load(@NonNull final ImageLoaderOptions options) {
        RequestOptions requestOptions = new RequestOptions();
        // -1 means no error drawable; any other value is used as the resource shown when the load
        // fails.
        if (options.resourceId != -1) {
            requestOptions.error(options.resourceId);
        }
        // One value sets both width and height, so 200 asks for a 200x200 pixel result.
        if (options.overrideSize != -1) {
            requestOptions.override(options.overrideSize);
        }
        // 按类型设置磁盘缓存策略，4 时不设置
        if (options.priority != 4) {
            // priority maps to disk caching: 0 ALL, 1 NONE, 2 RESOURCE, 3 DATA; any other value,
            // such as 5, also leaves Glide's default strategy.
            if (1 == options.priority) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            } else if (options.priority == 0) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            } else if (2 == options.priority) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            } else if (3 == options.priority) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
            }
        }
        // useCache true makes the request bypass the memory cache; false keeps the memory cache in
        // use.
        if (options.useCache) {
            requestOptions.skipMemoryCache(true);
        }
        //构建图片特效参数
        List<Transformation> transformations = new ArrayList<>();
        // The only transformation is RoundedCorners, with borderWidthPx as the corner radius; a
        // zero or negative width adds none, and the empty list then skips transform entirely.
        if (options.borderWidthPx > 0) {
            transformations.add(new RoundedCorners(options.borderWidthPx));
        }
        if (transformations.size() > 0) {
            requestOptions.transform(transformations.toArray(new Transformation[transformations.size()]));
        }
        RequestBuilder requestBuilder = buildRequest(options,false);
        // Both callbacks return false, so after notifying the callback Glide still hands the image
        // or the error drawable to the target.
        requestBuilder.listener(new RequestListener() {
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
        // The target view must be an ImageView, or this cast throws ClassCastException.
        requestBuilder.apply(requestOptions).into((ImageView) options.getTargetView());
    }

    /**
     * Builds the same options as load, but as a bitmap request delivered to a custom target
     * instead of a view.
     */
    @SuppressLint("CheckResult")
    @Override
    public final void loadBitmap(@NonNull final ImageLoaderOptions options, @NonNull final LoadImageBitmap bitmap) {
        RequestOptions requestOptions = new RequestOptions();
        if (options.resourceId != -1) {
            requestOptions.error(options.resourceId);
        }
        if (options.overrideSize != -1) {
            requestOptions.override(options.overrideSize);
        }
        // 按类型设置磁盘缓存策略，4 时不设置
        if (options.priority != 4) {
            if (1 == options.priority) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            } else if (options.priority == 0) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            } else if (2 == options.priority) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            } else if (3 == options.priority) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
            }
        }
        if (options.useCache) {
            requestOptions.skipMemoryCache(true);
        }
        //构建图片特效参数
        List<Transformation> transformations = new ArrayList<>();
        if (options.borderWidthPx > 0) {
            transformations.add(new RoundedCorners(options.borderWidthPx));
        }
        if (transformations.size() > 0) {
            requestOptions.transform(transformations.toArray(new Transformation[transformations.size()]));
        }
        RequestBuilder requestBuilder = buildRequest(options,true);
        requestBuilder.listener(new RequestListener() {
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
        // A SimpleTarget built without a size loads at the original size unless overrideSize set
        // one. On failure only onFail runs and onBitmapLoaded2 never does; on success the
        // listener's onSuccess runs before this callback.
        requestBuilder.apply(requestOptions).into(new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                // The cast holds because buildRequest ran in bitmap mode, so the request produces
                // Bitmaps.
                Bitmap loaded = (Bitmap) resource;
                if (bitmap != null)
                    bitmap.onBitmapLoaded2(loaded);
            }
        });
    }

    public final RequestBuilder buildRequest(ImageLoaderOptions options, boolean isBitmapMode) {
        RequestBuilder request;
        // A bitmap asked for without a view is loaded for the application.
        RequestManager manager = options.getTargetView() != null ? getRequestManager(options.getTargetView())
                : Glide.with(com.calverex.smart.api.MicroContext.getApplication());

        // true gives a Bitmap request for loadBitmap's cast, and false gives a Drawable request
        // for an ImageView.
        if (isBitmapMode) {
            request = manager.asBitmap();
        } else {
            request = manager.asDrawable();
        }

        // A non-empty url wins; when it is null or empty, placeholderResId is loaded as the image
        // itself. The builder returned by load is discarded, so this depends on load updating
        // request in place.
        if (!TextUtils.isEmpty(options.url)) {
            request.load(options.url);
        } else {
            request.load(options.placeholderResId);
        }
        return request;
    }

    /**
     * 按 View 所在的 Fragment 或 Activity 获取 RequestManager
     */
    public final RequestManager getRequestManager(@NonNull View view) {
        RequestManagerRetriever retriever = Glide.get(view.getContext()).getRequestManagerRetriever();
        RequestManager manager;
        // Off the main thread only the application-scoped manager is used, so the shared scratch
        // maps are touched only on the main thread.
        if (Util.isOnBackgroundThread()) {
            manager = retriever.get(view.getContext().getApplicationContext());
        } else {
            Objects.requireNonNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");
            // Unwraps ContextWrapper layers to reach the Activity; if none is found, the code
            // falls back to the application context below.
            Activity activity = findActivity(view.getContext());
            if (activity != null) {
                Fragment supportFragment = null;
                android.app.Fragment fragment = null;
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    // Cleared before filling and again after the walk, so no stale entries remain
                    // and no view or fragment references outlive this call.
                    supportFragments.clear();
                    findAllSupportFragmentsWithViews(fragmentActivity.getSupportFragmentManager().getFragments(), supportFragments);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    // Walks from the view toward android.R.id.content and stops at the first
                    // ancestor that is a fragment's root view or whose parent is not a View, such
                    // as a detached view. The content view itself is never looked up, so passing
                    // content maps to the Activity.
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        supportFragment = supportFragments.get(view);
                        if (supportFragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    supportFragments.clear();
                    // A found Fragment ties the load to that Fragment's lifecycle; otherwise it is
                    // tied to the FragmentActivity.
                    return supportFragment != null ? retriever.get(supportFragment) : retriever.get(fragmentActivity);
                }
                // The same walk for framework fragments, used when the Activity is not a
                // FragmentActivity.
                frameworkFragments.clear();
                findAllFragmentsWithViews(activity.getFragmentManager().getFragments(), frameworkFragments);
                View content = activity.findViewById(android.R.id.content);
                for (; !view.equals(content); view = (View) view.getParent()) {
                    fragment = frameworkFragments.get(view);
                    if (fragment != null || !(view.getParent() instanceof View)) {
                        break;
                    }
                }
                frameworkFragments.clear();
                return fragment == null ? retriever.get(activity) : retriever.get(fragment);
            }
            manager = retriever.get(view.getContext().getApplicationContext());
        }
        return manager;
    }

    /**
     * Scratch maps from a fragment's root view to that fragment, reused by getRequestManager and
     * emptied after each walk.
     */
    private final Map<View, Fragment> supportFragments = new HashMap<>();
    private final Map<View, android.app.Fragment> frameworkFragments = new HashMap<>();

    /**
     * Recursive unwrap: an Activity is returned as is, a ContextWrapper is searched through its
     * base context, and any other context ends the search with null.
     */
    private static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Adds each fragment that has a view, then recurses into its child fragments; a nested
     * fragment's root sits deeper, so the upward walk reaches it first. Fragments without a view
     * are skipped, and so are their children.
     */
    private static void findAllSupportFragmentsWithViews(List<Fragment> fragments, Map<View, Fragment> result) {
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.getView() != null) {
                result.put(fragment.getView(), fragment);
                findAllSupportFragmentsWithViews(fragment.getChildFragmentManager().getFragments(), result);
            }
        }
    }

    /**
     * Framework-fragment counterpart of the method above, with the same rule for skipping
     * fragments.
     */
    private static void findAllFragmentsWithViews(List<android.app.Fragment> fragments, Map<View, android.app.Fragment> result) {
        for (android.app.Fragment fragment : fragments) {
            if (fragment != null && fragment.getView() != null) {
                result.put(fragment.getView(), fragment);
                findAllFragmentsWithViews(fragment.getChildFragmentManager().getFragments(), result);
            }
        }
    }
}
