/*
 * Callback handed the scene id of a tapped manual scene entry.
 */
package com.calverex.smart.scene.home.sort;

import org.jetbrains.annotations.NotNull;

public interface OnManualManageClickListener {
    void clickManual(@NotNull String sceneId);
}
