package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.search_result.ui.PopupDismissListener;
import com.belnovia.belnovia.business.order.confirmorder.ui.TuYaDialogHomeListAdapter;

/**
 * Selector 0 closes the activity, 1 opens the message center, and any other value shows the
 * home-manager popup.
 */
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
                SmartDeviceHomeActivity activity = this.activity;
                activity.finish();
                return;
            case 1:
                SmartDeviceHomeActivity activity2 = this.activity;
                // The result comes back to the activity's onActivityResult with request code 1003.
                ARouter.getInstance().build("/view/messageCenter").navigation(activity2, 1003);
                return;
            default:
                SmartDeviceHomeActivity activity3 = this.activity;
                // The popup, its view and its adapter are built once on the first click and reused
                // after that.
                if (activity3.homeListPopup == null) {
                    View contentView = LayoutInflater.from(activity3).inflate(R.layout.view_tu_ya_home_manager_popupwindow, null);
                    ((FrameLayout) contentView.findViewById(R.id.fl_home_manager_bg)).setOnClickListener(new SmartDeviceHomeActivity$18(activity3));
                    RecyclerView rv_home_manager = (RecyclerView) contentView.findViewById(R.id.rv_home_manager);
                    rv_home_manager.setLayoutManager(new LinearLayoutManager(activity3));
                    activity3.homeListAdapter = new TuYaDialogHomeListAdapter(activity3.kitchenHomeList);
                    activity3.homeListAdapter.mOnItemChildClickListener = new SmartDeviceHomeActivity$19(activity3);
                    // currentHomeId is set only here, when the popup is first built. Later
                    // openings keep that value.
                    activity3.homeListAdapter.currentHomeId = activity3.kitchenHomeId;
                    rv_home_manager.setAdapter(activity3.homeListAdapter);
                    activity3.homeListPopup = new PopupWindow(contentView);
                    // -1 is MATCH_PARENT, so the popup fills the window in both directions.
                    activity3.homeListPopup.setWidth(-1);
                    activity3.homeListPopup.setHeight(-1);
                    //设置PopupWindow是否能响应外部点击事件
                    activity3.homeListPopup.getContentView().setFocusable(true);
                    activity3.homeListPopup.getContentView().setFocusableInTouchMode(false);
                    activity3.homeListPopup.setOutsideTouchable(true);
                    activity3.homeListPopup.setOnDismissListener(PopupDismissListener.SMART_DEVICE_HOME_DEFAULT);
                    activity3.homeListPopup.showAtLocation(activity3.getWindow().getDecorView().getRootView(), Gravity.CENTER,
                            0, 0);
                } else {
                    // Later clicks reuse the same window and show it centered with no offset.
                    activity3.homeListPopup.showAtLocation(activity3.getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
                    // The adapter holds kitchenHomeList directly, so refreshing after showing
                    // brings in changes made since the last opening.
                    activity3.homeListAdapter.notifyDataSetChanged();
                }
        }
    }
}
