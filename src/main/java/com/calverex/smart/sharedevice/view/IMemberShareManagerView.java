package com.calverex.smart.sharedevice.view;

import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;

import java.util.List;

/** The page listing the members a device is shared with. */
public interface IMemberShareManagerView {
    void reloadData();

    void removeItem(int position);

    void resetListView(List<SharedUserInfoExtBean> list);

    void stopRefresh();

    void notifyItem(int position);

    void showToastView(String msg);

    void showTopTipView(boolean isBluetooth);

    void finishActivity();
}
