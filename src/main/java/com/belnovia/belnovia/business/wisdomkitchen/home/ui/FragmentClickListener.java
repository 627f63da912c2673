/*
 * Handles clicks for two fragments, with index choosing the behavior and the cast of the held
 * fragment, so index and fragment type must agree or the cast fails. Index 0 opens a room popup
 * below the clicked view of DeviceFenLeiFragment and dims the activity window to half alpha until
 * PopupDismissListener restores it. Any other index acts as the agree button of
 * SmartKitchenInvitationDialogFragment: it sets the result code to 1, dismisses the dialog and
 * passes the invite id to its listener.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;

public final class FragmentClickListener implements View.OnClickListener {

    public final int index;
    public final Fragment fragment;

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0: {
                final DeviceFenLeiFragment fragment = (DeviceFenLeiFragment) this.fragment;
                // A popup dropped down from a view needs that view as its anchor, so nothing is
                // built when the clicked view is null.
                if (v != null) {
                    View contentView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.view_tu_ya_device_room_popupwindow, null);
                    RelativeLayout rlDeviceRoomContainer = contentView.findViewById(R.id.rl_device_room_container);
                    rlDeviceRoomContainer.setOnClickListener(fragment.new RoomListPopupClickListener());
                    // 创建PopWindow对象
                    fragment.popupWindow = new PopupWindow(contentView);
                    fragment.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    fragment.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 设置需要获取焦点
                    fragment.popupWindow.getContentView().setFocusable(true);
                    fragment.popupWindow.getContentView().setFocusableInTouchMode(true);
                    // 在PopWindow显示出来前可以设置背景色
                    // 创建背景色的参数
                    WindowManager.LayoutParams params = fragment.getActivity().getWindow().getAttributes();
                    params.alpha = 0.5f;
                    fragment.getActivity().getWindow().setAttributes(params);
                    // 设置PopWindow外部能点击，不设置PopWindow外部不能点击
                    fragment.popupWindow.setOutsideTouchable(true);
                    // 设置PopWindow被关闭时的监听器
                    fragment.popupWindow.setOnDismissListener(new PopupDismissListener(fragment, params));
                    // 显示PopWindow，同时设置显示的位置
                    fragment.popupWindow.showAsDropDown(v, -UiUtil.dp2px(fragment.getActivity(), 100.0f), 0);
                }
                break;
            }
            default: {
                SmartKitchenInvitationDialogFragment invitationDialog = (SmartKitchenInvitationDialogFragment) fragment;
                // resultCode is set before the listener runs, so onAgree receives 1, while the
                // reject handler sends 0.
                invitationDialog.resultCode = 1;
                invitationDialog.dismiss();
                SmartKitchenInvitationDialogFragment.AddClickListener addClickListener = invitationDialog.addClickListener;
                if (addClickListener != null) {
                    addClickListener.onAgree(invitationDialog.invitation.getInviteId(), invitationDialog.resultCode);
                }
            }
        }
    }

    public FragmentClickListener(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
