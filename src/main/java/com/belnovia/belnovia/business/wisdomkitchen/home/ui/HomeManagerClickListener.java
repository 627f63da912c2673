/*
 * Click handler for SmartDeviceHomeActivity whose selector picks the action: 0 finishes the
 * activity, 1 opens the message center for a result with request code 1003, and any other value
 * shows the full-screen home-picker popup. The popup and its adapter are stored on the activity
 * the first time and reused on later clicks.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.search_result.ui.PopupDismissListener;
import com.belnovia.belnovia.business.order.confirmorder.ui.TuYaDialogHomeListAdapter;

public final class HomeManagerClickListener implements View.OnClickListener {
    public final int selector;
    public final SmartDeviceHomeActivity activity;

    public HomeManagerClickListener(SmartDeviceHomeActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                activity.finish();
                return;
            case 1:
                ARouter.getInstance().build("/view/messageCenter").navigation(activity, 1003);
                return;
            default:
                // The first click builds and stores the popup and adapter. Later clicks reuse them
                // and refresh the adapter after showing.
                if (activity.homeListPopup == null) {
                    // The view is inflated with no parent, so its size comes from the explicit
                    // MATCH_PARENT width and height set below.
                    View contentView = LayoutInflater.from(activity).inflate(R.layout.view_tu_ya_home_manager_popupwindow, null);
                    ((FrameLayout) contentView.findViewById(R.id.fl_home_manager_bg)).setOnClickListener(new SmartDeviceHomeActivity$18(activity));
                    RecyclerView rv_home_manager = (RecyclerView) contentView.findViewById(R.id.rv_home_manager);
                    rv_home_manager.setLayoutManager(new LinearLayoutManager(activity));
                    activity.homeListAdapter = new TuYaDialogHomeListAdapter(activity.kitchenHomeList);
                    activity.homeListAdapter.mOnItemChildClickListener = new SmartDeviceHomeActivity$19(activity);
                    activity.homeListAdapter.currentHomeId = activity.kitchenHomeId;
                    rv_home_manager.setAdapter(activity.homeListAdapter);
                    activity.homeListPopup = new PopupWindow(contentView);
                    // The popup fills the window in both directions.
                    activity.homeListPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    activity.homeListPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    //设置PopupWindow是否能响应外部点击事件
                    activity.homeListPopup.getContentView().setFocusable(true);
                    activity.homeListPopup.getContentView().setFocusableInTouchMode(false);
                    // Lets the popup be informed of touches outside its window. The dismiss
                    // listener is a shared constant from PopupDismissListener.
                    activity.homeListPopup.setOutsideTouchable(true);
                    activity.homeListPopup.setOnDismissListener(PopupDismissListener.SMART_DEVICE_HOME_DEFAULT);
                    // Shown centred with no offset. Because the popup fills the screen, the root
                    // view mainly supplies the window token.
                    activity.homeListPopup.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.CENTER,
                            0, 0);
                } else {
                    activity.homeListPopup.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
                    // Refreshed after reshowing so the rows reflect any change to the adapter's
                    // data since the last opening.
                    activity.homeListAdapter.notifyDataSetChanged();
                }
        }
    }
}
