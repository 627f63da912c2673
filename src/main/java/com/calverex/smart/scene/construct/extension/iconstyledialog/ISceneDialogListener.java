package com.calverex.smart.scene.construct.extension.iconstyledialog;

/**
 * What the icon style sheet reports to when it closes; the kinds of report are its
 * sub-interfaces.
 */
public interface ISceneDialogListener {
}
