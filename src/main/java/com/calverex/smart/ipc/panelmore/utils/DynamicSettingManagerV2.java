/*
 * Holds, in one process-wide instance, the state that shapes the camera settings list. That state
 * is per-tag visibility config, an optional external sorter, view delegates registered by other
 * modules and parsed IPC items, plus an updater and a lifecycle observer kept for others to fetch.
 * processDisplayItem filters the built-in camera functions by support and visibility, asks
 * outerSort for the tag order, then walks that order. For each tag it emits built-in items,
 * wrapped outer delegates or parsed IPC items. Registration and config calls change the shared
 * maps, so they must happen before processDisplayItem for their items to appear.
 */
package com.calverex.smart.ipc.panelmore.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleEventObserver;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.DisplayableItemWrapper;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingItemSorter;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingItemViewDelegate;
import com.calverex.smart.ipc.panel.api.ThingCameraSettingConfigBean;
import com.calverex.smart.ipc.panel.api.bean.SettingItemBean;
import com.calverex.smart.ipc.panelmore.func.FuncDynamicTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 动态配置项管理类V2
 */
public class DynamicSettingManagerV2 {

    public interface Updater {
        void update();
    }

    /**
     * 外部模块映射
     */
    private Map<String, IThingCameraSettingItemViewDelegate> outerDelegateMap = new HashMap<>();
    /**
     * Every delegate passed to registerViewDelegate lands here, including ones whose tag was
     * already taken in outerDelegateMap.
     */
    private Set<IThingCameraSettingItemViewDelegate> outerDelegateSet = new HashSet<>();
    private IThingCameraSettingItemSorter sorter;
    /**
     * 通知刷新UI界面
     */
    private Updater updater;

    private LifecycleEventObserver observer;

    /**
     * Parsed IPC setting items, keyed by the parsed item's id rather than by the tag given at
     * registration.
     */
    private Map<String, IDisplayableItem> outerIpcViewDelegateMap = new HashMap<>();
    /**
     * 保存配置信息
     */
    private Map<String, ThingCameraSettingConfigBean> configBeanMap;


    private DynamicSettingManagerV2() {
    }

    /**
     * The holder idiom creates the single instance when Holder is first loaded, which the JVM
     * makes thread-safe.
     */
    public static DynamicSettingManagerV2 getInstance() {

        return DynamicSettingManagerV2.Holder.manager;
    }


    /**
     * 外部注册的 生命周期 监听
     */
    public void addCameraSettingActivityLifeCycleObserver(LifecycleEventObserver observer) {
        // Only one observer is kept; a later call replaces the earlier one.
        this.observer = observer;
    }

    public LifecycleEventObserver getObserver() {
        return observer;
    }

    public static class Holder {
        private static final DynamicSettingManagerV2 manager = new DynamicSettingManagerV2();

        private Holder() {
        }
    }

    public Set<IThingCameraSettingItemViewDelegate> getOuterDelegateSet() {
        return outerDelegateSet;
    }

    public Updater getUpdater() {
        return updater;
    }

    public IThingCameraSettingItemViewDelegate getViewDelegate(String tag) {
        return outerDelegateMap.get(tag);
    }

    /**
     * 获取本地功能列表
     */
    private List<String> getAllFuncTag() {
        // The local tag order is the declaration order of DynamicSettingItemName; unless a sorter
        // adds tags, this is the full set of tags any item can be shown under.
        DynamicSettingItemName[] items = DynamicSettingItemName.values();
        ArrayList<String> tags = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            tags.add(items[i].getName());
        }
        return tags;
    }


    /**
     * Returns null for an empty tag, before any config has been set, or when the tag has no entry.
     */
    public ThingCameraSettingConfigBean isConfig(String tag) {
        if (!TextUtils.isEmpty(tag) && configBeanMap != null) {
            return configBeanMap.get(tag);
        }
        return null;
    }


    public void onConfigCustomItem(List<ThingCameraSettingConfigBean> items) {
        if (configBeanMap == null) {
            configBeanMap = new HashMap<>();
        }
        // Each call replaces the whole config: the map is cleared first, so a null or empty list
        // removes every config. Items with an empty tag are skipped, and for a repeated tag the
        // later item wins.
        configBeanMap.clear();
        if (items == null || items.isEmpty()) {
            return;
        }
        for (ThingCameraSettingConfigBean item : items
        ) {
            if (!TextUtils.isEmpty(item.getTag())) {
                configBeanMap.put(item.getTag(), item);
            }
        }
    }

    /**
     * 使用外部排序
     */
    public List<String> outerSort(String dpId) {
        List<String> tagList = getAllFuncTag();
        // Without a sorter the local order is used as is; a sorter may reorder, drop or add tags,
        // and tags that match no item are skipped later.
        return sorter != null ? sorter.process(dpId, tagList) : tagList;
    }

    /**
     * 设置更新器
     */
    public void setUpdater(Updater update) {
        this.updater = update;
    }


    /**
     * 处理布局
     */
    public List<IDisplayableItem> processDisplayItem(Context context, String dpId, List<ICameraFunc> list) {
        // 处理内置项排序、配置
        ArrayList<ICameraFunc> funcList = new ArrayList<>();
        ArrayList<String> allFuncNames = new ArrayList<>();
        Map<String, ICameraFunc> funcMap = new HashMap<>();
        for (ICameraFunc func : list) {

            // A built-in function is kept only with a non-empty dynamic type name, when it reports
            // support, and, if a config names it, when that config is visible; a function with no
            // config entry is kept.
            String dpName = func.dynamicTypeName();
            if (TextUtils.isEmpty(dpName)) {
                continue;
            }
            if (!func.isSupport()) {
                continue;
            }
            if (configBeanMap != null) {
                ThingCameraSettingConfigBean configBean = configBeanMap.get(dpName);
                if (configBean != null) {
                    // 当配置文件 配置 不显示时 则 不添加至列表
                    if (!configBean.isVisible()) {
                        continue;
                    }
                }
            }
            funcList.add(func);
            allFuncNames.add(dpName);
            funcMap.put(dpName, func);
        }
        // 处理内置项和外部项排序
        List<String> sortedFuncTagList = outerSort(dpId);
        // 最终结果列表
        ArrayList<IDisplayableItem> result = new ArrayList<>();
        boolean lastTitle = false;
        // Built-ins appear at most once, since funcMap entries are removed as they are used; a
        // built-in whose name the sorted list omits never appears.
        for (String tag : sortedFuncTagList) {
            if (funcMap.containsKey(tag)) {
                // 内置项
                ICameraFunc func = funcMap.get(tag);
                funcMap.remove(tag);
                // For two titles in a row, the last entry of result is removed before the new
                // title's items are added. For example, a title yielding one item followed
                // directly by another title leaves only the second. Only built-in items change
                // lastTitle; outer and IPC items leave it as it is.
                if (func instanceof FuncDynamicTitle) {
                    if (lastTitle) {
                        result.remove(result.size() - 1);
                    }
                    lastTitle = true;
                } else {
                    lastTitle = false;
                }
                result.addAll(func.getDisplayableItemClassType(context));
            } else if (outerDelegateMap.containsKey(tag)) {
                // 外部模块
                IThingCameraSettingItemViewDelegate outerDelegate = DynamicSettingManagerV2.getInstance().getViewDelegate(tag);
                if (outerDelegate == null) {
                    continue;
                }
                result.add(new DisplayableItemWrapper(tag, outerDelegate.getClass().getName()));
            } else if (outerIpcViewDelegateMap.containsKey(tag)) {
                result.add(outerIpcViewDelegateMap.get(tag));
            }

        }
        return result;
    }

    /**
     * 外部模块添加入口
     */
    public void registerViewDelegate(String tag, IThingCameraSettingItemViewDelegate delegate) {
        // The first delegate for a tag stays in the map; a later one for the same tag is still
        // added to the set but is never used for layout.
        if (!outerDelegateMap.containsKey(tag)) {
            outerDelegateMap.put(tag, delegate);
        }
        outerDelegateSet.add(delegate);
    }

    /**
     * 注册IPC的页面信息
     */
    public void registerIpcViewDelegate(String tag, SettingItemBean item) {
        // Items the parser returns null for are dropped; a parsed item replaces any earlier one
        // with the same id.
        IDisplayableItem parsedItem = SettingItemParser.parse(tag, item);
        if (parsedItem != null) {
            outerIpcViewDelegateMap.put(parsedItem.getId(), parsedItem);
        }
    }

    /**
     * 删除外部模块
     */
    public void removeViewDelegate(String tag) {
        // Only the delegate mapped to the tag leaves the set; other delegates registered under the
        // same tag stay in it.
        if (outerDelegateMap.containsKey(tag)) {
            IThingCameraSettingItemViewDelegate delegate = outerDelegateMap.get(tag);
            outerDelegateMap.remove(tag);
            outerDelegateSet.remove(delegate);
        }

        // IPC items are removed by the given tag, which matches only when the parsed id equals
        // that tag.
        if (outerIpcViewDelegateMap.containsKey(tag)) {
            outerIpcViewDelegateMap.remove(tag);
        }

    }

    /**
     * 添加外部排序
     */
    public void setSorter(IThingCameraSettingItemSorter sorter) {
        this.sorter = sorter;
    }

}
