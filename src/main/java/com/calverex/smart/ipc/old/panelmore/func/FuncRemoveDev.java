/*
 * Adds the disconnect action at its sort position as a spacer followed by a button row labelled
 * with the cancel_connect string.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除设备
 */
public class FuncRemoveDev extends DevFunc {

    public FuncRemoveDev(int sort) {
        super(sort);
    }

    @Override
    public int getNameResId() {
        return R.string.cancel_connect;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        // The spacer comes first so the button sits apart from the row above it.
        itemList.add(new SpaceItem());
        itemList.add(DelegateUtil.generateButtonItem(getId(), context.getString(getNameResId())));
        return itemList;
    }
}
