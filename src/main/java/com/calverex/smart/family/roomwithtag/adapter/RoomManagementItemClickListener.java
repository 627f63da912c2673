/*
 * Callbacks for room-list actions: two no-argument add actions, a click carrying a room id, and a
 * tag edit carrying an id, a name and a view.
 */
package com.calverex.smart.family.roomwithtag.adapter;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface RoomManagementItemClickListener {

    void onAddRoom();

    void onRoomClick(long roomId);

    void onAddRoomTag();

    void onRoomTagEdit(long roomId, @NotNull String name, @NotNull View view);

}
