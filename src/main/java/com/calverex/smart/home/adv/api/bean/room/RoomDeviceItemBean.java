package com.calverex.smart.home.adv.api.bean.room;

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

/** A device of a room card: its home list item and whether it is shown. */
public class RoomDeviceItemBean extends RoomItemBean {
    private HomeItemUIBean uiBean;
    private boolean visible;

    public RoomDeviceItemBean(int style, HomeItemUIBean uiBean, boolean visible) {
        super(style);
        this.uiBean = uiBean;
        this.visible = visible;
    }

    public HomeItemUIBean getUiBean() {
        return uiBean;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isSameContent(RoomItemBean obj) {
        return BeanUtilsKt.sameContent(this, obj);
    }

    @Override
    public boolean isSameId(RoomItemBean obj) {
        return BeanUtilsKt.sameId(this, obj);
    }
}
