/*
 * Stand-in for the mini-app runtime: no JS engine; the mini-app's calls come through invoke(...).
 * The plugin side of one mini-app container: its TUNIContext, the TUNI plugins named in the
 * string-array tuni_plugin_registry (made on a mini-app's first call to them, with the context,
 * as the runtime makes them), the events the plugins send, and the activity results and the
 * container's end handed on to them.
 */
package com.zenlanex.smart.gzlminiapp.container;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIChannelType;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIEventBus;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.smart.android.common.utils.L;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GZLPluginHost {
    private static final String TAG = "GZLPluginHost";

    private final TUNIContext uniContext;
    private final List<String> pluginClasses = new ArrayList<>();
    private final Map<String, ThingBaseUniPlugin> plugins = new LinkedHashMap<>();
    /** The plugins' events (JSON of TUNIEvent) in the order sent; the mini-app's JS would hear them. */
    public final List<String> events = new CopyOnWriteArrayList<>();

    public GZLPluginHost(Activity activity, TUNIChannelType channel, String appId, Bundle extras) {
        uniContext = new TUNIContext(activity, channel);
        uniContext.setAppId(appId);
        uniContext.putExtraBundle(extras);
        uniContext.getExtraEnv().setCacheDir(activity.getCacheDir() + "/miniapp/" + appId + "/cache");
        uniContext.getExtraEnv().setTempDir(activity.getCacheDir() + "/miniapp/" + appId + "/temp");
        uniContext.getWindowEnv().setWindowWidth(activity.getResources().getDisplayMetrics().widthPixels);
        uniContext.getWindowEnv().setWindowHeight(activity.getResources().getDisplayMetrics().heightPixels);
        TUNIEventBus.register(uniContext, events::add);
        int id = activity.getResources().getIdentifier("tuni_plugin_registry", "array", activity.getPackageName());
        if (id != 0) {
            for (String name : activity.getResources().getStringArray(id)) pluginClasses.add(name);
        }
    }

    public TUNIContext getUniContext() {
        return uniContext;
    }

    /**
     * A mini-app's call: the plugin by its class's simple name or one of its ITUNI*Spec names, the
     * method by name; params (JSON) fill its one parameter that is not a callback, success and
     * error its callbacks in that order. Answers a synchronous method's result as JSON, else null.
     */
    public String invoke(String plugin, String method, String params, ITUNIChannelCallback success,
                         ITUNIChannelCallback error) throws Exception {
        ThingBaseUniPlugin target = plugin(plugin);
        if (target == null) throw new IllegalArgumentException("no plugin " + plugin);
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(method)) continue;
            Class<?>[] types = m.getParameterTypes();
            Type[] generic = m.getGenericParameterTypes();
            Object[] args = new Object[types.length];
            int callbacks = 0;
            for (int i = 0; i < types.length; i++) {
                if (ITUNIChannelCallback.class.isAssignableFrom(types[i])) {
                    args[i] = callbacks++ == 0 ? success : error;
                } else if (params != null) {
                    args[i] = JSON.parseObject(params, generic[i]);
                }
            }
            Object result = m.invoke(target, args);
            return m.getReturnType() == void.class ? null : JSON.toJSONString(result);
        }
        throw new NoSuchMethodException(plugin + "." + method);
    }

    private ThingBaseUniPlugin plugin(String name) throws Exception {
        for (ThingBaseUniPlugin p : plugins.values()) {
            if (answersTo(p.getClass(), name)) return p;
        }
        for (String className : pluginClasses) {
            if (plugins.containsKey(className)) continue;
            Class<?> clazz;
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                L.w(TAG, "plugin " + className + " is not in this build");
                continue;
            }
            if (!answersTo(clazz, name)) continue;
            ThingBaseUniPlugin p = (ThingBaseUniPlugin) clazz.getConstructor(TUNIContext.class).newInstance(uniContext);
            plugins.put(className, p);
            return p;
        }
        return null;
    }

    private static boolean answersTo(Class<?> clazz, String name) {
        if (clazz.getSimpleName().equals(name)) return true;
        for (Class<?> spec : clazz.getInterfaces()) {
            if (spec.getSimpleName().equals(name)) return true;
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ThingBaseUniPlugin p : plugins.values()) p.onActivityResult(requestCode, resultCode, data);
    }

    public void onContainerDestroy() {
        for (ThingBaseUniPlugin p : plugins.values()) p.onContainerDestroy();
        plugins.clear();
        TUNIEventBus.unregister(uniContext);
        uniContext.release();
    }
}
