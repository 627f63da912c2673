/*
 * Declares what a contact pick needs from its host: a Context, an Activity, and a way to add or
 * remove activity-result listeners. Because it extends ActivityResultListener, an implementer also
 * receives activity results itself.
 */
package me.ixvira.fluttercontactpicker;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.PluginRegistry;

import org.jetbrains.annotations.NotNull;

public interface PickContext extends PluginRegistry.ActivityResultListener {
    @NotNull Context getContext();

    @NotNull Activity getActivity();

    void addActivityResultListener(@NotNull PluginRegistry.ActivityResultListener listener);

    void removeActivityResultListener(@NotNull PluginRegistry.ActivityResultListener listener);
}
