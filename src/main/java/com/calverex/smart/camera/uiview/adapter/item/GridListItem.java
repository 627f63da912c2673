package com.calverex.smart.camera.uiview.adapter.item;

import com.calverex.smart.camera.uiview.bean.ThirdControlBean;
import java.util.List;

/** A row of third-party control services, shown as a grid of their icons and names. */
public class GridListItem extends NormaItem<GridListItem> {
    private List<ThirdControlBean> subObjects;
    private int curThemeId;

    public List<ThirdControlBean> getSubObjects() {
        return subObjects;
    }

    public void setSubObjects(List<ThirdControlBean> subObjects) {
        this.subObjects = subObjects;
    }

    public int getCurThemeId() {
        return curThemeId;
    }

    public void setCurThemeId(int curThemeId) {
        this.curThemeId = curThemeId;
    }
}
