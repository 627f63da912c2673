package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.bean.RoomBean;

import java.util.List;

/** Chooses and orders the rooms a family's room list shows. */
public interface IRoomFilterManager {
    List<RoomBean> roomFilterMap(List<RoomBean> rooms);
}
