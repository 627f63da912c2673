package com.calverex.smart.uispec.list.plug.text.switchbt;

import com.calverex.smart.uispec.list.plug.text.TextBean;

/** A text row with a switch; open is the switch's state. */
public class SwitchTextBean extends TextBean {
    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
