package com.calverex.smart.commonbiz.shortcut.api;

import android.content.Context;
import android.graphics.Bitmap;

/** A kind of home-screen shortcut (device, scene ...) that can be pinned to the launcher. */
public interface IShortcutPlugin {

    /** What one shortcut is made of: the screen that asks for it, the id it is pinned under, its label and icon. */
    interface Params {
        Context getOwnerContext();

        String shortcutId();

        /** The name the launcher shows under the shortcut. */
        String getLabel();

        /** The picture of the shortcut on the launcher. */
        Bitmap icon();
    }
}
