/*
 * Central entry for reading configs and notifying listeners of changes. Reads go through a
 * ConfigToken that caches the last ThingJson: while that object stays valid it is reused, and
 * otherwise LocalTangram is asked again. Listeners are registered either app-wide, held weakly in
 * mGlobalCallbacks, or scoped to an activity or fragment, held strongly in mRegionCallbacks until
 * a headless lifecycle fragment attached to that host is destroyed. The constructor hands this
 * instance to RemoteWorker as its Push target, and push fans each changed value out to both
 * registries.
 */
package com.calverex.smart.android.tangram.manager;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.util.Pair;

import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.android.tangram.api.ValueChanged;
import com.calverex.smart.android.tangram.impl.TangramCoreDependence;
import com.calverex.smart.android.tangram.inner.ConfigToken;
import com.calverex.smart.android.tangram.inner.Push;
import com.calverex.smart.android.tangram.local.LocalTangram;
import com.calverex.smart.android.tangram.model.ChangeType;
import com.calverex.smart.android.tangram.model.ConfigKey;
import com.calverex.smart.android.tangram.model.ConfigPath;
import com.calverex.smart.android.tangram.model.ConfigValue;
import com.calverex.smart.android.tangram.model.ThingJson;
import com.calverex.smart.android.tangram.remote.RemoteWorker;
import com.calverex.smart.android.tangram.utils.AppUtils;
import com.calverex.smart.android.tangram.utils.Util;
import com.calverex.smart.thingtangramapi.TangramCoreDependenceInterface;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ConfigManager implements Push {

    private volatile static ConfigManager sManager;

    /**
     * Shared registrar for app-wide listeners, returned by getPathRegister().
     */
    private PathRegister mAppPathRegister = new AppPathRegister();

    private Context mCtx;

    private TangramCoreDependenceInterface.MicroContextInterface microContextInterface;

    /**
     * Maps a config key to weakly held app-wide callbacks. The inner map works as a concurrent
     * set, and push prunes references that were collected.
     */
    private ConcurrentMap<ConfigKey, ConcurrentMap<WeakReference<ValueChanged<?>>, Boolean>> mGlobalCallbacks
            = new ConcurrentHashMap<>();

    /**
     * Maps a config key to strongly held scoped callbacks. Lifecycle listeners remove entries when
     * the host fragment is destroyed.
     */
    private ConcurrentMap<ConfigKey, ConcurrentMap<ValueChanged<?>, Boolean>> mRegionCallbacks
            = new ConcurrentHashMap<>();

    /**
     * Also initializes AppUtils and captures the micro-context once, so a context injected into
     * TangramCoreDependence later is not seen here.
     */
    private ConfigManager(Context mCtx) {
        this.mCtx = mCtx;
        AppUtils.setContext(mCtx);
        microContextInterface = TangramCoreDependence.getInstance().getMicroContextInterface();
        RemoteWorker.get(mCtx).setPush(this);
    }

    /**
     * As with LocalTangram, only the first caller's context is kept.
     */
    public static ConfigManager get(Context ctx) {
        if (sManager == null) {
            synchronized (ConfigManager.class) {
                if (sManager == null) {
                    sManager = new ConfigManager(ctx);
                }
            }
        }
        return sManager;
    }

    public PathRegister getPathRegister() {
        return mAppPathRegister;
    }

    /**
     * Refreshes the token only when it holds nothing or an invalidated ThingJson. A null result is
     * stored too, so the next call tries the lookup again.
     */
    public void loadByPath(ConfigToken configToken, String config) {
        ThingJson thingJson = (ThingJson) configToken.getToken();
        if (thingJson != null && thingJson.valid) {
            return;
        }
        LocalTangram localTangram = LocalTangram.get(mCtx);
        ConfigPath cPath = ConfigPath.parse(config);
        thingJson = localTangram.queryByPath(cPath);
        configToken.setToken(thingJson);
    }

    /**
     * Example: if the token holds a valid ThingJson, the value is answered from it without a
     * lookup. After invalidHeader has flagged that ThingJson invalid, the path is parsed and
     * queried again and the token is updated. When no config is found, ConfigValue.NONE is
     * returned.
     */
    public ConfigValue queryConfigValue(ConfigToken configToken, String config, String value) {

        ThingJson thingJson = (ThingJson) configToken.getToken();
        if (thingJson != null && thingJson.valid) {
            return new ConfigValue(thingJson.getInData(value));
        }
        LocalTangram localTangram = LocalTangram.get(mCtx);
        ConfigPath cPath = ConfigPath.parse(config);
        thingJson = localTangram.queryByPath(cPath);
        configToken.setToken(thingJson);
        return thingJson != null ? new ConfigValue(thingJson.getInData(value)) : ConfigValue.NONE;
    }

    /**
     * Registrar for listeners tied to a host's lifecycle. Subclasses supply the lifecycle proxy
     * and the destroyed state from a tagged headless fragment.
     */
    public abstract class BasePathRegister implements PathRegister {



        /**
         * Fixed tag used to find an existing lifecycle fragment, so a fragment manager reuses it
         * instead of adding another.
         */
        public static final String FRAGMENT_TAG = "THING_TANGRAN_FG";
        private BasePathRegister() {

        }

        public abstract Lifecycle getLifecycle();

        /**
         * Registration always happens on the main thread, posting through the micro-context when
         * called from elsewhere, so mRegionCallbacks is written and lifecycle listeners are added
         * only from the UI thread.
         */
        @Override
        public void registerValueChange(final ConfigKey key, final ValueChanged<?> callback) {
            if (Util.isOnMainThread()) {
                runOnMainThread(key, callback);
            } else {
                microContextInterface.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnMainThread(key, callback);
                    }
                });
            }
        }

        private void runOnMainThread(final ConfigKey key, final ValueChanged<?> callback) {
            // A host that is already destroyed will not call its listeners, so the callback would
            // never be removed; it is skipped instead.
            if (isDestroy()) {
                return;
            }
            ConcurrentMap<ValueChanged<?>, Boolean> valueChangedMap = mRegionCallbacks.get(key);
            // The get-then-put cannot race with another registration, because every call to this
            // method runs on the main thread.
            if (valueChangedMap == null) {
                valueChangedMap = new ConcurrentHashMap<>();
                mRegionCallbacks.put(key, valueChangedMap);
            }
            // Keyed by the callback itself, so registering the same callback twice for a key keeps
            // one entry but adds a second lifecycle listener.
            valueChangedMap.put(callback, new Boolean(true));
            Lifecycle lifecycle = getLifecycle();
            // drop the callback once the hosting fragment is destroyed
            lifecycle.addListener(new LifecycleListener() {
                @Override
                public void onDestroy() {
                    // Removes only this callback; the key's inner map stays in place even when it
                    // becomes empty.
                    ConcurrentMap<ValueChanged<?>, Boolean> vm = mRegionCallbacks.get(key);
                    if (vm != null) {
                        vm.remove(callback);
                    }
                }
            });
        }

        public abstract boolean isDestroy();
    }

    /**
     * App-wide registration with no lifecycle scoping. Callbacks are held only weakly, so they
     * stop firing once nothing else references them and they are collected.
     */
    public class AppPathRegister implements PathRegister{

        private AppPathRegister() {

        }

        @Override
        public void registerValueChange(ConfigKey key, ValueChanged<?> callback) {
            ConcurrentMap<WeakReference<ValueChanged<?>>, Boolean> valueChangedRefMap = mGlobalCallbacks.get(key);
            // Each call wraps the callback in a new WeakReference, which compares by identity, so
            // registering one callback twice stores two entries and push calls it twice.
            WeakReference<ValueChanged<?>> valueChangedWeakReference = new WeakReference<ValueChanged<?>>(callback);
            if (valueChangedRefMap != null) {
                valueChangedRefMap.put(valueChangedWeakReference, new Boolean(true));
            } else {
                ConcurrentMap<WeakReference<ValueChanged<?>>, Boolean> map = new ConcurrentHashMap<>();
                // putIfAbsent settles two threads creating the first map for a key at once: the
                // thread that loses adds its reference into the winner's map.
                ConcurrentMap<WeakReference<ValueChanged<?>>, Boolean> oldMap = mGlobalCallbacks.putIfAbsent(key, map);
                if (oldMap != null) {
                    oldMap.put(valueChangedWeakReference, new Boolean(true));
                } else {
                    map.put(valueChangedWeakReference, new Boolean(true));
                }
            }
        }
    }

    /**
     * Finds the tagged SupportLifecycleFragment in the given manager, or adds one.
     */
    public class SupportFragmentPath extends BasePathRegister {
        public SupportLifecycleFragment fragment;
        public SupportFragmentPath(androidx.fragment.app.FragmentManager fg) {
            Fragment fragment = null;
            if ((fragment = fg.findFragmentByTag(FRAGMENT_TAG)) == null) {
                fragment = new SupportLifecycleFragment();
                // commitAllowingStateLoss lets the add be committed even after the host's state
                // has been saved, without throwing.
                fg.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            }
            // A fragment under the tag that is not a SupportLifecycleFragment makes this cast
            // throw.
            this.fragment = (SupportLifecycleFragment) fragment;
        }

        @Override
        public Lifecycle getLifecycle() {
            return fragment.getLifecycleManager();
        }

        @Override
        public boolean isDestroy() {
            return fragment.isDestroy();
        }
    }

    /**
     * Framework-fragment variant: finds the tagged LifecycleFragment in the given manager, or adds
     * one.
     */
    public class NativeFragmentPath extends BasePathRegister {
        public LifecycleFragment fragment;
        public NativeFragmentPath(FragmentManager fg) {
            android.app.Fragment fragment = null;
            if ((fragment = fg.findFragmentByTag(FRAGMENT_TAG)) == null) {
                fragment = new LifecycleFragment();
                fg.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            }
            this.fragment = (LifecycleFragment) fragment;
        }

        @Override
        public Lifecycle getLifecycle() {
            return fragment.getLifecycleManager();
        }

        @Override
        public boolean isDestroy() {
            return fragment.isDestroy();
        }
    }

    /**
     * Uses the manager that holds the given fragment, not its child manager, so the listeners are
     * scoped to that manager rather than to the fragment itself.
     */
    @UiThread
    public PathRegister getPathRegister(Fragment fragment) {
        return new SupportFragmentPath(fragment.getFragmentManager());
    }

    @UiThread
    public PathRegister getPathRegister(android.app.Fragment fragment) {
        return new NativeFragmentPath(fragment.getFragmentManager());
    }

    /**
     * A plain Activity uses the framework manager and a FragmentActivity the support manager.
     * Because a FragmentActivity is also an Activity, the static type at the call site selects the
     * overload.
     */
    @UiThread
    public PathRegister getPathRegister(Activity activity) {
        return new NativeFragmentPath(activity.getFragmentManager());
    }

    @UiThread
    public PathRegister getPathRegister(FragmentActivity activity) {
        return new SupportFragmentPath(activity.getSupportFragmentManager());
    }

    /**
     * For each changed key in the group, builds a ConfigKey from the path and that key. It then
     * calls the scoped callbacks, followed by the live global ones, with the pair's first and
     * second values and the change type, all on the calling thread.
     */
    @Override
    public void push(final ChangeType type,final ConfigPath path,
                     Map<String, Pair<ConfigValue, ConfigValue>> changeGroup) {
        for (String valueKey : changeGroup.keySet()) {
            Pair<ConfigValue, ConfigValue> value = changeGroup.get(valueKey);
            ConfigKey configKey = new ConfigKey(path, valueKey);
            ConcurrentMap<ValueChanged<?>, Boolean> changes = mRegionCallbacks.get(configKey);
            if (changes != null) {
                // Iterating a ConcurrentHashMap key set tolerates callbacks being added or removed
                // during the loop.
                Iterator<ValueChanged<?>> iterable = changes.keySet().iterator();
                while (iterable.hasNext()) {
                    ValueChanged<?> valueChanged = iterable.next();
                    if (valueChanged != null) {
                        valueChanged.callChanged(value.first, value.second, type);
                    }
                }
            }

            ConcurrentMap<WeakReference<ValueChanged<?>>, Boolean> weakGlobals = mGlobalCallbacks.get(configKey);
            if (weakGlobals != null) {
                // references whose callbacks were garbage collected are removed afterwards
                List<WeakReference<ValueChanged<?>>> collectedList = new LinkedList<>();
                Iterator<WeakReference<ValueChanged<?>>> iterator = weakGlobals.keySet().iterator();
                while (iterator.hasNext()) {
                    WeakReference<ValueChanged<?>> weakReference = iterator.next();
                    ValueChanged<?> strongRef = weakReference == null ? null : weakReference.get();
                    if (strongRef != null) {
                        strongRef.callChanged(value.first, value.second, type);
                    } else {
                        if (weakReference != null) {
                            collectedList.add(weakReference);
                        }
                    }
                }

                if (!collectedList.isEmpty()) {
                    iterator = collectedList.iterator();
                    while (iterator.hasNext()) {
                        weakGlobals.remove(iterator.next());
                    }
                }
            }

        }

    }

    public Context getCtx() {
        return mCtx;
    }

    /**
     * Shared registration contract for the app-wide and host-scoped registrars.
     */
    public interface PathRegister {
        void registerValueChange(ConfigKey key, ValueChanged<?> callback);
    }

}
