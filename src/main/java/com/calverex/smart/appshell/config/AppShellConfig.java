package com.calverex.smart.appshell.config;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.calverex.smart.api.tab.ITabGetter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The app shell's tabs from its tab config (assets/tab_config.json): {"defaultSelect": NAME, "tabs":
 * [{"name": NAME, "getter": CLASS}, ...]}. A tab shows when its getter class is in the app and gives
 * an indicator view; the shown tabs are indexed in order.
 */
public class AppShellConfig {

    private static final String TAG = "AppShellConfig";

    public List<TabConfig> mTabConfigs = new ArrayList<>();

    public List<View> mTabViews = new ArrayList<>();

    public List<ITabGetter> mTabGetters = new ArrayList<>();

    public String mDefaultSelect;

    public AppShellConfig(Context context, String fileName) {
        addTabs(context, readConfigs(context, fileName));
    }

    public AppShellConfig(Context context, List<TabConfig> configList) {
        addTabs(context, configList);
    }

    private void addTabs(Context context, List<TabConfig> configList) {
        for (TabConfig config : configList) {
            ITabGetter getter;
            try {
                getter = (ITabGetter) Class.forName(config.getter).newInstance();
            } catch (Exception e) {
                Log.i(TAG, "no tab getter for " + config.name + ": " + e);
                continue;
            }
            View view = getter.getIndicatorView(context);
            if (view == null) {
                continue;
            }
            config.index = mTabConfigs.size();
            mTabConfigs.add(config);
            mTabViews.add(view);
            mTabGetters.add(getter);
        }
        if (mDefaultSelect == null && !mTabConfigs.isEmpty()) {
            mDefaultSelect = mTabConfigs.get(0).name;
        }
    }

    private List<TabConfig> readConfigs(Context context, String fileName) {
        List<TabConfig> configs = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
            JSONObject root = new JSONObject(text.toString());
            mDefaultSelect = root.optString("defaultSelect", null);
            JSONArray tabs = root.getJSONArray("tabs");
            for (int i = 0; i < tabs.length(); i++) {
                JSONObject tab = tabs.getJSONObject(i);
                TabConfig config = new TabConfig();
                config.name = tab.getString("name");
                config.getter = tab.getString("getter");
                configs.add(config);
            }
        } catch (Exception e) {
            Log.e(TAG, "tab config " + fileName + " unreadable: " + e);
        }
        return configs;
    }
}
