/*
 * Dialog listener that receives the chosen result as a non-null map from integer to string.
 */
package com.calverex.smart.scene.construct.extension.iconstyledialog;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface SceneSceneDialogChooseReturnListener extends ISceneDialogListener {
    void onChange(@NotNull Map<Integer, String> result);
}
