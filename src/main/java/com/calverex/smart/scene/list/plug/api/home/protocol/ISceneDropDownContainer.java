/*
 * Hands an implementer the drop-down menu data and takes back the data to use.
 */
package com.calverex.smart.scene.list.plug.api.home.protocol;

import com.calverex.smart.scene.list.plug.api.home.bean.DropdownMenuData;

import org.jetbrains.annotations.Nullable;

public interface ISceneDropDownContainer {
    @Nullable
    DropdownMenuData dropDownOptions(@Nullable DropdownMenuData dropdownMenuData);
}
