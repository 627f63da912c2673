package com.calverex.smart.camera.base.utils;

import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SwitchItem;

/** Builds the rows of camera settings lists. */
public final class DelegateUtil {

    private DelegateUtil() {
    }

    public static SwitchItem generateSwitchItem(String id, String title, NormaItem.LOCATE locate, boolean open) {
        SwitchItem item = new SwitchItem();
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        item.setOpen(open);
        return item;
    }
}
