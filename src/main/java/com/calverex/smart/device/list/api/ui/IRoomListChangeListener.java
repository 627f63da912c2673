/*
 * Receives the room UI list; registered through registerRoomListChangeListener.
 */
package com.calverex.smart.device.list.api.ui;

import com.calverex.smart.device.list.api.bean.IRoomUIBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IRoomListChangeListener {

    void onRoomChanged(@NotNull List<? extends IRoomUIBean> rooms);

}
