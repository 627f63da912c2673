package com.calverex.stencil.adapter;

import android.content.Context;

/**
 * The menu list of the push settings' system and notify sections: the rows, clicks and switches of
 * MenuList2Adapter (its OnItem2ClickListener and OnSwitchButtonCheckedListener).
 */
public class MenuList3Adapter extends MenuList2Adapter {

    public MenuList3Adapter(Context context) {
        super(context);
    }
}
