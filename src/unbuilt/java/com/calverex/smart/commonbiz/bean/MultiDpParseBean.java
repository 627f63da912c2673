/*
 * Abstract base for a control backed by several data points at once, held as one map from
 * data-point id strings to their current values. The map given to the constructor becomes the
 * shared state. updateCurDpMapValue merges incoming values into it and then calls the subclass's
 * updateStatus, so subclasses recompute derived state after every merge. Readers get the values,
 * or the keys parsed as integer ids, in the map's own iteration order.
 */
package com.calverex.smart.commonbiz.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MultiDpParseBean implements IMultiDpParseBean {
    public Map<String, Object> dpMaps;
    public String name;
    public String iconFont;
    public String type;

    /**
     * 构造函数
     *
     * @param dpMaps Map<String,Object> dpMaps
     */
    public MultiDpParseBean(Map<String, Object> dpMaps) {
        // Assigned before the merge because updateCurDpMapValue only overwrites keys that are
        // already present in dpMaps.
        this.dpMaps = dpMaps;
        updateCurDpMapValue(dpMaps);
    }

    public MultiDpParseBean() {
    }

    /**
     * 获取当前dp的值
     *
     * @return List<Object>
     */
    @Override
    public List<Object> getCurDpListValue() {
        List<Object> objectList = new ArrayList<>();
        for (String key : dpMaps.keySet()) {
            objectList.add(dpMaps.get(key));
        }
        return objectList;
    }

    /**
     * <p>获取当前dp的dpId集合</p>
     */
    @Override
    public List<Integer> getDpIdList() {
        List<Integer> idList = new ArrayList<>();
        for (String key : dpMaps.keySet()) {
            // Each key must be a decimal integer string; any other key makes Integer.valueOf throw
            // NumberFormatException.
            idList.add(Integer.valueOf(key));
        }
        return idList;
    }

    /**
     * 这里适合多个dp的操作
     * <p>这里适合多个dp的新状态value的操作</p>
     *
     * @param dpMapsValue Map<String,Object>
     */
    @Override
    public synchronized void updateCurDpMapValue(Map<String, Object> dpMapsValue) {
        // Only keys already in dpMaps are updated, and null incoming values are skipped, so
        // merging {"1":true,"9":false,"2":null} into {"1":false,"2":true} gives
        // {"1":true,"2":true}.
        for (String key : dpMapsValue.keySet()) {
            if (dpMaps.containsKey(key) && dpMapsValue.get(key) != null) {
                dpMaps.put(key, dpMapsValue.get(key));
            }
        }
        setCurDpMapValue(dpMaps);
        updateStatus();
    }

    @Override
    public void setCurDpMapValue(Map<String, Object> dpMaps) {
        // A null map is ignored and the current map is kept.
        if (dpMaps == null) {
            return;
        }
        this.dpMaps = dpMaps;
    }

    @Override
    public Map<String, Object> getCurDpMapsValue() {
        return this.dpMaps;
    }

    @Override
    public String getIconFont() {
        return iconFont;
    }

    public void setIconFont(String iconFont) {
        this.iconFont = iconFont;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public abstract void updateStatus();

}
