package com.calverex.smart.commonbiz.shortcut.api;

import android.content.Context;

/** A kind of home-screen shortcut (device, scene ...) that can be pinned to the launcher. */
public interface IShortcutPlugin {

    /** What one shortcut is made of: the screen that asks for it and the id it is pinned under. */
    interface Params {
        Context getOwnerContext();

        String shortcutId();
    }
}
