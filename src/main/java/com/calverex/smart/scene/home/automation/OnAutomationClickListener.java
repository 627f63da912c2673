/*
 * Declares callbacks that open an automation's details or toggle whether it is enabled, each keyed
 * by a non-null automation id.
 */
package com.calverex.smart.scene.home.automation;

import org.jetbrains.annotations.NotNull;

public interface OnAutomationClickListener {

    void launchAutomationDetail(@NotNull String automationId);

    void switchEnable(@NotNull String automationId);

}
