package com.calverex.stencil.component.webview.jsbridge;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.utils.SmartLog;
import com.calverex.stencil.component.webview.webview.ThingWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bridge objects of one web view: those added to it and, made on first use, the plugins
 * registered for every web view; passes the view's lifecycle on to them.
 */
public class PluginEntryManager {
    private static final String TAG = "PluginEntryManager";
    private static final Map<String, Class<? extends ApiPlugin>> REGISTERED = new ConcurrentHashMap<>();

    private final Context mContext;
    private final ThingWebView mWebView;
    private final Map<String, Object> mEntries = new HashMap<>();

    public PluginEntryManager(Context context, ThingWebView webView) {
        mContext = context;
        mWebView = webView;
    }

    public static void registerPlugin(String name, Class<? extends ApiPlugin> clazz) {
        REGISTERED.put(name, clazz);
    }

    public void addEntry(String name, Object object) {
        mEntries.put(name, object);
    }

    public Object getEntry(String name) {
        Object entry = mEntries.get(name);
        if (entry == null) {
            Class<? extends ApiPlugin> clazz = REGISTERED.get(name);
            if (clazz != null) {
                try {
                    ApiPlugin plugin = clazz.newInstance();
                    plugin.initialize(mContext, mWebView);
                    mEntries.put(name, plugin);
                    entry = plugin;
                } catch (Exception e) {
                    SmartLog.e(TAG, "create plugin " + name + " failed: " + e);
                }
            }
        }
        return entry;
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        for (Object entry : mEntries.values()) {
            if (entry instanceof ApiPlugin) {
                ((ApiPlugin) entry).onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    public void onResume() {
        for (Object entry : mEntries.values()) {
            if (entry instanceof ApiPlugin) {
                ((ApiPlugin) entry).onResume();
            }
        }
    }

    public void onPause() {
        for (Object entry : mEntries.values()) {
            if (entry instanceof ApiPlugin) {
                ((ApiPlugin) entry).onPause();
            }
        }
    }

    public void onDestroy() {
        for (Object entry : mEntries.values()) {
            if (entry instanceof ApiPlugin) {
                ((ApiPlugin) entry).onDestroy();
            }
        }
        mEntries.clear();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        for (Object entry : mEntries.values()) {
            if (entry instanceof ApiPlugin) {
                ((ApiPlugin) entry).onActivityResult(requestCode, resultCode, intent);
            }
        }
    }
}
