/*
 * Callback given the id and name of the family just switched to.
 */
package com.calverex.smart.device.list.api.ui;

import org.jetbrains.annotations.NotNull;

public interface IFamilyChangedAction {

    //切换家庭后
    void onFamilyChanged(long newId, @NotNull String newName);
}
