package com.calverex.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A settings function that leads to a page of its own: one row with its name; a tap hands
 * msgClick to the page's handler, which opens it.
 */
public abstract class DevFunc implements ICameraFunc {
    private final int mMsgClick;

    public DevFunc(int msgClick) {
        mMsgClick = msgClick;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public String getId() {
        return String.valueOf(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "",
                NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        if (handler != null) {
            handler.sendEmptyMessage(mMsgClick);
        }
    }
}
