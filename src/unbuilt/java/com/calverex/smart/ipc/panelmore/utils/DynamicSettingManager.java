/*
 * Orders camera setting functions by the local configList.json asset and inserts placeholder items
 * tied to groups of functions. initIndex reads the asset once per process into indexMap (type to
 * position) and emptyTagMap (bound function name to placeholder tag). getSortedDisplayItem and
 * isDynamicConfigExist both call it first. getSortedDisplayItem keeps the functions indexMap
 * knows, adds one placeholder per placeholder tag that has a supported bound function, sorts by
 * position and emits the items of supported entries.
 */
package com.calverex.smart.ipc.panelmore.utils;

import app.bluetooth.receiver.TextJoiner;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.utils.AssetUtils;
import com.calverex.smart.ipc.panelmore.func.FuncEmpty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *             动态设置项管理
 */
public class DynamicSettingManager {

    /**
     * dp name 和item 的映射关系
     */
    private Map<String, Integer> indexMap;
    /**
     * 虚拟项和dpName 映射关系
     */
    private Map<String, String> emptyTagMap;

    /**
     * Set before parsing, so the asset is read at most once even when it yields nothing, and
     * indexMap then stays null.
     */
    private boolean init = false;


    private DynamicSettingManager() {
    }

    public static DynamicSettingManager getInstance() {

        return DynamicSettingManager.Holder.manager;
    }


    public static class Holder {
        private static final DynamicSettingManager manager = new DynamicSettingManager();

        private Holder() {
        }
    }


    /**
     * 处理布局
     */
    public List<IDisplayableItem> getSortedDisplayItem(Context context, List<ICameraFunc> list) {
        initIndex(context);
        ArrayList<CameraFuncHolder> list1 = new ArrayList<>();
        List<CameraFuncHolder> list2 = null;
        Set<String> empties = null;
        for (ICameraFunc func : list) {
            //如果有dp name 则判断次dp name 是否在：可以被本地动态配置的列表中，如果不在，则不添加到列表中
            if (indexMap != null && !indexMap.containsKey(func.dynamicTypeName())) {
                continue;
            }
            //设置dp name 所在的index
            CameraFuncHolder holder = new CameraFuncHolder(func, indexMap == null ? null : this.indexMap.get(func.dynamicTypeName()));
            list1.add(holder);
            // A placeholder is added only for a supported function, only when its tag has a
            // position, and at most once per tag even when several bound functions qualify.
            if (func.isSupport() && emptyTagMap != null && emptyTagMap.containsKey(func.dynamicTypeName())) {
                // 添加虚拟项
                String emptyTag = emptyTagMap.get(func.dynamicTypeName());
                if (indexMap.containsKey(emptyTag)) {
                    if (empties == null) {
                        empties = new HashSet<>();
                    }
                    if (!empties.contains(emptyTag)) {
                        empties.add(emptyTag);
                        if (list2 == null) {
                            list2 = new ArrayList<>();
                        }
                        CameraFuncHolder holder1 = new CameraFuncHolder(new FuncEmpty(emptyTag), indexMap.get(emptyTag));
                        list2.add(holder1);
                    }
                }
            }
        }
        //将虚拟项添加到列表中
        if (list2 != null) {
            // Placeholders are appended after the functions and reach their place only through the
            // sort below.
            list1.addAll(list2);
        }
        //根据index 排序
        Collections.sort(list1, new Comparator<CameraFuncHolder>() {
            @Override
            public int compare(CameraFuncHolder o1, CameraFuncHolder o2) {
                // Sorts by ascending position, so holders with index -1 come first;
                // Collections.sort is stable, so equal positions keep their list order.
                return (int) (o1.index - o2.index);
            }
        });
        //最终保存经过根据动态配置 排序过的 IDisplayableItem 列表
        ArrayList<IDisplayableItem> result = new ArrayList<>();
        for (CameraFuncHolder func : list1) {
            // Unsupported functions still take part in sorting but produce no items.
            if (func.func.isSupport()) {
                result.addAll(func.func.getDisplayableItemClassType(context));
            }
        }
        return result;
    }

    /**
     * 初始化本地排序 以及虚拟项排序
     */
    private void initIndex(Context context) {
        if (init) {
            return;
        }
        init = true;
        String res = AssetUtils.getJson(context, "configList.json");
        ConfigListBean bean = JSON.parseObject(res, ConfigListBean.class);
        if (bean == null) return;
        List<ConfigListBean.CameraSettingIndexBean> data = bean.getCameraSettingIndex();
        if (data == null) return;
        int i = 0;
        // Position i counts every entry, placeholders included. For example, entries a, then one
        // with bindTypes b and c, then d give a position 0, the placeholder tag position 1 and d
        // position 2, with b and c both mapped to that placeholder tag.
        for (ConfigListBean.CameraSettingIndexBean type : data) {
            String t = type.getType();
            List<String> dps = type.getBindTypes();
            // 判断是否是虚项
            if (dps != null) {
                // An entry with bindTypes becomes a placeholder: its own type is replaced by a tag
                // built from "empty" and the position. Each bound name maps to that tag, and a
                // name bound in two entries keeps the later tag.
                t = TextJoiner.concat("empty", i);
                if (emptyTagMap == null) {
                    emptyTagMap = new HashMap<>();
                }
                // 记录虚拟项dp 关系
                for (String dp : dps) {
                    emptyTagMap.put(dp, t);
                }
            }
            if (indexMap == null) {
                indexMap = new HashMap<>();
            }
            // 记录下 本地排序的 index
            indexMap.put(t, i);
            i++;
        }

    }

    /**
     * 判断是否存在动态配置
     */
    public boolean isDynamicConfigExist(Context context) {
        initIndex(context);
        // True only when the asset produced at least one entry.
        return indexMap != null && !indexMap.isEmpty();
    }
}
