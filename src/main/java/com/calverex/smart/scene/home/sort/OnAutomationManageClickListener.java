/*
 * Callback handed the scene id of a tapped automation entry.
 */
package com.calverex.smart.scene.home.sort;

import org.jetbrains.annotations.NotNull;

public interface OnAutomationManageClickListener {
    void clickAutomation(@NotNull String sceneId);
}
