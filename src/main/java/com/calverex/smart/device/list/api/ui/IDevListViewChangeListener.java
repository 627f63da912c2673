/*
 * Listener for device list item views, given the list of items each time views are attached or
 * detached.
 */
package com.calverex.smart.device.list.api.ui;

import com.calverex.smart.device.list.api.bean.ui.IHomeUIItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IDevListViewChangeListener {

    void onItemViewAttached(@NotNull List<? extends IHomeUIItem> items);

    void onItemViewDetached(@NotNull List<? extends IHomeUIItem> items);
}
