/*
 * Describes how a video picture is divided into regions: a list of SplitInfo entries, each with an
 * index, a type and position arrays, plus alignment data and a total split count.
 * isSupportMultiLinkage reports whether the list holds both a type 1 and a type 2 region.
 * getAspectRatio finds a region by index or type and divides the width of its first position entry
 * by the height. Both return false or 0 while the list is null.
 */
package com.calverex.smart.camera.camerasdk.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;

/**
 * 顾名思义，分割后的类型信息
 */
@Keep
public class ThingVideoSplitInfo {

    /**
     * 全屏
     */
    public static final int SPLIT_TYPE_FULL = -1;

    /**
     * 球机
     */
    public static final int SPLIT_TYPE_BALL = 1;

    /**
     * 枪机
     */
    public static final int SPLIT_TYPE_GUN = 2;

    /**
     * Null until setSplit_info is called; both query methods below treat null as having no
     * regions.
     */
    private ArrayList<SplitInfo> split_info;
    private AlignInfo align_info;
    private int total_split_num;

    public AlignInfo getAlign_info() {
        return align_info;
    }

    public ArrayList<SplitInfo> getSplit_info() {
        return split_info;
    }

    public int getTotal_split_num() {
        return total_split_num;
    }


    public void setAlign_info(AlignInfo align_info) {
        this.align_info = align_info;
    }

    public void setSplit_info(ArrayList<SplitInfo> split_info) {
        this.split_info = split_info;
    }

    public void setTotal_split_num(int total_split_num) {
        this.total_split_num = total_split_num;
    }

    @Keep
    public static class SplitInfo {
        /**
         * Read by getAspectRatio as an array of arrays, each [x, y, w, h], of which only the first
         * is used.
         */
        private JSONArray res_pos;
        /**
         * Index and type stay at -1 when never set.
         */
        private int index = -1;
        private int type = -1;

        public int getIndex() {
            return index;
        }

        public JSONArray getRes_pos() {
            return res_pos;
        }

        public int getType() {
            return type;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setRes_pos(JSONArray res_pos) {
            this.res_pos = res_pos;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    @Keep
    public static class AlignInfo {
        private JSONArray align_group;
        private int align_type;
        private JSONArray localizer_group;

        public JSONArray getAlign_group() {
            return align_group;
        }

        public int getAlign_type() {
            return align_type;
        }

        public JSONArray getLocalizer_group() {
            return localizer_group;
        }

        public void setAlign_group(JSONArray align_group) {
            this.align_group = align_group;
        }

        public void setAlign_type(int align_type) {
            this.align_type = align_type;
        }

        public void setLocalizer_group(JSONArray localizer_group) {
            this.localizer_group = localizer_group;
        }
    }

    /**
     * Only both types together count: types [1, 2] give true, [1, 1] give false, and an empty list
     * gives false.
     */
    public boolean isSupportMultiLinkage() {
        if (split_info == null) {
            return false;
        }
        boolean hasBall = false;
        boolean hasGun = false;
        for (SplitInfo info : split_info) {
            if (info.getType() == SPLIT_TYPE_BALL) {
                hasBall = true;
            }
            if (info.getType() == SPLIT_TYPE_GUN) {
                hasGun = true;
            }
        }
        //简化判定,球+枪
        boolean result = hasBall && hasGun;
        return result;
    }

    /**
     * 获取宽高比
     *
     * @param type {@link #SPLIT_TYPE_FULL}
     */
    public float getAspectRatio(int type) {
        // A region whose index is 0 or below is matched by its type instead, so index -1 with type
        // 2 matches a request for 2. The first matching region wins.
        if (split_info == null) {
            return 0;
        }
        try {
            for (SplitInfo info : split_info) {
                int index = info.getIndex();
                if (index <= 0) {
                    index = info.getType();
                }
                if (index == type) {
                    //可能有多组数据,取第一组
                    JSONArray posArray = info.res_pos.getJSONArray(0);
                    //postion [x,y,w,h]
                    float wh = posArray.getFloat(2) / posArray.getFloat(3);
                    // For [0, 0, 1920, 1080] this is 1920/1080 ≈ 1.78. A zero height gives
                    // Infinity or NaN under float division rather than an exception.
                    return wh;
                }
            }
        } catch (Exception e) {
            // A missing res_pos or a short position array ends up here, and the method then
            // returns 0, the same value as when no region matches.
            e.printStackTrace();
        }
        return 0;
    }
}
