/*
 * Callbacks for opening a manual scene's detail or executing it, by scene id.
 */
package com.calverex.smart.scene.home.manual;

import org.jetbrains.annotations.NotNull;

public interface OnManualClickListener {

    void launchManualDetail(@NotNull String sceneId);

    void executeManual(@NotNull String sceneId);
}
