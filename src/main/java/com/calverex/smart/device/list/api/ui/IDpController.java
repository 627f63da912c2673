/*
 * Receives control actions from a device item, each carrying its HomeItemUIBean; switch actions
 * arrive as a generic click or as explicit open and close, and onFunctionClick also names the
 * ClientDpUiBean picked.
 */
package com.calverex.smart.device.list.api.ui;

import com.calverex.smart.device.list.api.bean.ClientDpUiBean;
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

import org.jetbrains.annotations.NotNull;

public interface IDpController {

    /**
     * 点击事件
     */
    void onSwitchClick(@NotNull HomeItemUIBean homeItemUIBean);

    void onSwitchOpen(@NotNull HomeItemUIBean homeItemUIBean);

    void onSwitchClose(@NotNull HomeItemUIBean homeItemUIBean);

    void onShowMoreFunClick(@NotNull HomeItemUIBean homeItemUIBean);

    void onFunctionClick(@NotNull HomeItemUIBean homeItemUIBean, @NotNull ClientDpUiBean clientDpUiBean);
}
