/*
 * View-side contract: receive one non-null room group bean, show an error message, close the page,
 * and show or hide a loading dialog.
 */
package com.calverex.smart.family.roomwithtag.iview;

import com.calverex.smart.family.bean.RoomGroupBean;

import org.jetbrains.annotations.NotNull;

public interface IRoomTagFragment {

    void updateData(@NotNull RoomGroupBean data);

    void showErrorMsg(@NotNull String msg);

    void closePage();


    void showLoadingDialog();

    void hideLoadingDialog();
}
