/*
 * Supplies drop-down menu data by handing the caller's default options straight back, with nothing
 * added, removed or reordered.
 */
package com.calverex.smart.scene.home.aircraft.tab;

import com.calverex.smart.scene.list.plug.api.home.bean.DropdownMenuData;
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneDropDownContainer;

import org.jetbrains.annotations.Nullable;

/**
 * Default drop down container that returns the given options unchanged.
 */
public final class DefaultSceneDropDownImpl implements ISceneDropDownContainer {

    @Nullable
    @Override
    public DropdownMenuData dropDownOptions(@Nullable DropdownMenuData defaultOptions) {
        // A null input gives null, and any other input comes back as the very same object.
        return defaultOptions;
    }
}
