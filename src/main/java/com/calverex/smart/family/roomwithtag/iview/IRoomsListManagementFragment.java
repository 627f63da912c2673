/*
 * View-side contract for a list of room groups: replace data with a non-null list of any
 * RoomGroupBean subtype, drop one room by id, show errors, close, and toggle loading.
 */
package com.calverex.smart.family.roomwithtag.iview;

import com.calverex.smart.family.bean.RoomGroupBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IRoomsListManagementFragment {

    void deleteRoomUpdate(long roomId);

    void updateData(@NotNull List<? extends RoomGroupBean> data);

    void showErrorMsg(@NotNull String msg);

    void closePage();

    void showLoadingDialog();

    void hideLoadingDialog();
}
