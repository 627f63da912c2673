package com.calverex.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * One function of a camera's settings pages: whether the device supports it and what a tap, check
 * or switch on one of its rows does. Results of an operation go to the
 * page's handler as messages.
 */
public interface ICameraFunc {
    /** How the user touched a row. */
    enum OPERATE_TYPE {
        CLICK,
        CHECK,
        SWITCH
    }

    String getId();

    boolean isSupport();

    /** The function's name as a string resource; 0 when it builds its name otherwise. */
    int getNameResId();

    /** The rows the function shows on the settings list. */
    List<IDisplayableItem> getDisplayableItemClassType(Context context);

    void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler);

    /** The function's tag in the settings configuration (DynamicSettingItemName); null when it has none. */
    default String dynamicTypeName() {
        return null;
    }
}
