/*
 * Preloads several JS bundles into one shared React context for a panel. Bundle infos are
 * registered in order: the first becomes the host's main bundle, and the rest are loaded later by
 * name into the same CatalystInstance. load first makes sure a ReactContext exists, creating it in
 * the background if needed, then loads the named bundle from assets or file and marks it as loaded
 * so repeat loads skip it. In debug mode no context is created and no bundle is loaded; callbacks
 * fire immediately. setDebug, setBundle and the first addBundleInfos must come before the first
 * getReactNativeHost, because the host captures them once.
 */
package com.calverex.smart.reactnative.preload;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JSBundleLoaderDelegate;
import com.facebook.react.bridge.ReactContext;
import com.calverex.smart.reactnative.bean.ThingBundleInfo;
import com.calverex.smart.reactnative.nativehost.ThingReactNativeHost;

import java.util.ArrayList;
import java.util.List;

/**
 * JsLoader管理者，用于提前加载js bundle文件
 *
 */
public class JsLoaderManager {

    /**
     * Index 0 is the main bundle, and getReactNativeHost throws IndexOutOfBoundsException if the
     * list is empty. loadBundle matches entries by getName.
     */
    private final List<ThingBundleInfo> mBundleInfos = new ArrayList<>();

    /**
     * Created lazily once and then cached, so later setDebug or setBundle calls do not reach it.
     */
    private ThingReactNativeHost mNativeHost;

    private boolean mDebug;

    private Bundle bundle;

    private void createReactContext(Application application, ReactContextCallBack callBack) {
        if (mDebug) {
            if (callBack != null) {
                callBack.onInitialized();
            }
            return;
        }
        final ReactInstanceManager manager = getReactIM(application);
        // Only the first caller starts context creation. The listener removes itself after the
        // first initialization, so it fires once. If the context already exists, the callback
        // runs directly.
        if (manager.getCurrentReactContext() == null) {
            manager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext context) {
                    if (callBack != null) {
                        callBack.onInitialized();
                    }
                    manager.removeReactInstanceEventListener(this);
                }
            });
            if (!manager.hasStartedCreatingInitialContext()) {
                manager.createReactContextInBackground();
            }
        } else {
            if (callBack != null) {
                callBack.onInitialized();
            }
        }

    }

    /**
     * The callback runs after loadBundle returns, whether or not any entry matched or loaded.
     */
    private void loadBundleAndCallBack(Application application, String path, ReactContextCallBack callBack) {
        loadBundle(application, path);
        if (callBack != null) {
            callBack.onInitialized();
        }
    }

    /**
     * The first entry whose name matches and is not yet loaded gets loaded, then the loop stops. A
     * non-empty asset name is preferred over the file path: an entry with asset name "" and file
     * path "/a/b.bundle" loads from the file.
     */
    private void loadBundle(Application application, String path) {
        for (ThingBundleInfo bundleInfo : mBundleInfos) {
            if (!bundleInfo.getName().equals(path)) continue;
            if (!bundleInfo.isMemoryLoaded()) {
                if (!TextUtils.isEmpty(bundleInfo.getBundleAssetName())) {
                    fromAssets(application, bundleInfo.getBundleAssetName());
                } else {
                    fromFile(application, bundleInfo.getJsBundleFilePath());
                }
                break;
            }
        }
    }

    private void fromAssets(Application application, String assetsPath) {
        fromAssets(application, assetsPath, false);
    }

    private void fromFile(Application application, String targetPath) {
        fromFile(application, targetPath, false);
    }

    private void fromAssets(Application application, String assetsPath, boolean isUseCache) {
        // Null while no React context exists. The method then returns without marking anything
        // loaded, so a later call can retry.
        JSBundleLoaderDelegate jsBundleLoaderDelegate = getCatalyst(application);
        if (jsBundleLoaderDelegate == null) {
            return;
        }
        try {
            jsBundleLoaderDelegate.loadScriptFromAssets(
                    application.getAssets(),
                    assetsPath,
                    isUseCache);
            // Reached only if the load call did not throw; marks the first info with this asset
            // name.
            for (ThingBundleInfo bundleInfo : mBundleInfos) {
                if (assetsPath.equals(bundleInfo.getBundleAssetName())) {
                    bundleInfo.setMemoryLoaded(true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fromFile(Application application, String targetPath, boolean isUseCache) {
        JSBundleLoaderDelegate jsBundleLoaderDelegate = getCatalyst(application);
        if (jsBundleLoaderDelegate == null) {
            return;
        }
        try {
            // The file path is passed as both the source URL and the file name.
            jsBundleLoaderDelegate.loadScriptFromFile(
                    targetPath,
                    targetPath,
                    isUseCache);
            for (ThingBundleInfo bundleInfo : mBundleInfos) {
                if (targetPath.equals(bundleInfo.getJsBundleFilePath())) {
                    bundleInfo.setMemoryLoaded(true);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addBundleInfos(ThingBundleInfo bundleInfo) {
        mBundleInfos.add(bundleInfo);
    }

    /**
     * Returns null until the host's instance manager has a current React context.
     */
    @Nullable
    public CatalystInstance getCatalyst(Application application) {
        ReactInstanceManager manager = this.getReactIM(application);
        if (manager == null) {
            return null;
        }
        ReactContext context = manager.getCurrentReactContext();
        if (context == null) {
            return null;
        }
        return context.getCatalystInstance();
    }

    public List<ThingBundleInfo> getBundleInfos() {
        return mBundleInfos;
    }

    public ReactInstanceManager getReactIM(Application application) {
        return getReactNativeHost(application).getReactInstanceManager();
    }


    public ThingReactNativeHost getReactNativeHost(Application application) {
        if (mNativeHost != null) {
            return mNativeHost;
        }
        // The main bundle is loaded by the instance manager itself, since the host reads this same
        // info's path and asset name. Marking it loaded stops loadBundle from loading it a second
        // time.
        mBundleInfos.get(0).setMemoryLoaded(true);
        mNativeHost = new ThingReactNativeHost(
                application,
                mDebug,
                bundle,
                mBundleInfos.get(0));
        return mNativeHost;
    }

    public boolean isDebug() {
        return mDebug;
    }

    @UiThread
    public void load(final Application application, final String bundleName) {
        load(application, bundleName, null);
    }

    @UiThread
    public void load(final Application application, final String bundleName, final ReactContextCallBack callBack) {
        // Returns before creating the host, so in debug mode the callback runs synchronously and
        // nothing is preloaded.
        if (mDebug) {
            if (callBack != null) {
                callBack.onInitialized();
            }
            return;
        }
        // Chain: context ready, then the named bundle is loaded, then the caller's callback runs.
        // Each load call registers its own listener, so concurrent calls are each notified once.
        this.createReactContext(application, new ReactContextCallBack() {
            @Override
            public void onInitialized() {
                loadBundleAndCallBack(application, bundleName, callBack);
            }
        });
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public interface ReactContextCallBack {
        void onInitialized();
    }

}
