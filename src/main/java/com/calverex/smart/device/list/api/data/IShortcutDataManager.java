/*
 * Puts one home item into a shortcut cache, with a notify flag passed along with it.
 */
package com.calverex.smart.device.list.api.data;

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

import org.jetbrains.annotations.NotNull;

public interface IShortcutDataManager {
    void updateCache(@NotNull HomeItemUIBean item, boolean notify);
}
