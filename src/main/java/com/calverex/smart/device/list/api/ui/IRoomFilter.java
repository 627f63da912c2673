/*
 * Decides whether room info is shown, and narrows and orders device UI items for a given room.
 */
package com.calverex.smart.device.list.api.ui;

import com.calverex.smart.device.list.api.bean.IRoomUIBean;
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @description 设备房间过滤
 */
public interface IRoomFilter {

    /**
     * The two room id constants, -1 and -2, are distinct from each other; Companion keeps copies
     * that must hold the same values.
     */
    long ID_ALL_DEVICE_MOCK_ROOM = -1;

    long ID_ALL_DEVICE_IN_ROOM_MOCK_ROOM = -2;

    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;

    /**
     * 是否需要展示房间信息
     *
     * @return true 代表需要展示房间信息，false 代表不需要展示房间信息
     */
    boolean showRoomInfo();

    /**
     * 根据房间对设备数据进行过滤
     *
     * @param iHomeUIItems 所有的设备数据
     * @param iRoomUIBean 筛选的房间
     * @return 过滤之后的数据
     */
    @NotNull
    List<HomeItemUIBean> filterByRoom(@NotNull List<? extends HomeItemUIBean> iHomeUIItems, @NotNull IRoomUIBean iRoomUIBean);

    /**
     * Returns nothing, so any reordering has to happen inside the passed list; the wildcard type
     * lets callers pass lists of HomeItemUIBean subtypes.
     */
    void sort(@NotNull List<? extends HomeItemUIBean> iHomeUIItems, @NotNull IRoomUIBean iRoomUIBean);

    /**
     * Mirrors the interface constants through one instance reached as COMPANION; its private
     * constructor stops further instances.
     */
    final class Companion {
        public static final long ID_ALL_DEVICE_MOCK_ROOM = -1;

        public static final long ID_ALL_DEVICE_IN_ROOM_MOCK_ROOM = -2;

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
            super();
        }
    }
}
