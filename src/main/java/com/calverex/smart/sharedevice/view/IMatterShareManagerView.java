package com.calverex.smart.sharedevice.view;

import com.calverex.smart.sdk.bean.OperationalFabricInfo;

import java.util.List;

/** The page listing the Matter fabrics a device is shared with. */
public interface IMatterShareManagerView {
    void removeItem(int position);

    void resetListView(List<OperationalFabricInfo> list);

    void showToastView(String msg);

    void stopRefresh();
}
