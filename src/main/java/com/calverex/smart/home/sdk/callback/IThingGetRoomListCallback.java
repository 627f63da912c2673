package com.calverex.smart.home.sdk.callback;

import com.calverex.smart.home.sdk.bean.RoomBean;

import java.util.List;

/** Answers a home's room list query: the rooms in the cloud's order, or the error. */
public interface IThingGetRoomListCallback {
    void onSuccess(List<RoomBean> bean);

    void onError(String errorCode, String error);
}
