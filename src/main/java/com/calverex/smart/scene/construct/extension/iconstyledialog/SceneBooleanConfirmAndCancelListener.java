/*
 * Dialog listener that reports a cancel or a confirm with optional data, each returning a boolean.
 */
package com.calverex.smart.scene.construct.extension.iconstyledialog;

import org.jetbrains.annotations.Nullable;

public interface SceneBooleanConfirmAndCancelListener extends ISceneDialogListener {
    boolean onCancel(@Nullable Object data);
    boolean onConfirm(@Nullable Object data);
}
