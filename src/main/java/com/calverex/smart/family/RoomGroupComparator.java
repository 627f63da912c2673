package com.calverex.smart.family;

import com.calverex.smart.family.bean.RoomGroupBean;

import java.util.Comparator;

/**
 * Orders room tags by their place in the tag list.
 */
public class RoomGroupComparator implements Comparator<RoomGroupBean> {
    @Override
    public int compare(RoomGroupBean first, RoomGroupBean second) {
        return Integer.compare(first.getIndex(), second.getIndex());
    }
}
