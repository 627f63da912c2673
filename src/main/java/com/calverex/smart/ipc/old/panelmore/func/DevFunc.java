/*
 * Base for settings-panel rows that only lead to another screen: each builds one row and, on any
 * operation, posts a fixed message code to the caller's Handler. Subclasses supply the name
 * resource. The id is derived from that resource, and support defaults to true unless overridden.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class DevFunc implements ICameraFunc {

    private int mMsgClick;

    public DevFunc(int msgClick) {
        mMsgClick = msgClick;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public String getId() {
        // The id is the decimal text of the name resource number, so two subclasses sharing a name
        // resource also share an id.
        return String.valueOf(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<IDisplayableItem>();
        list.add(DelegateUtil.generateCheckClickItem(getId(),
                context.getString(getNameResId()), ""
                , NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean isChecked, Handler handler) {
        handler.sendEmptyMessage(mMsgClick);
    }
}
