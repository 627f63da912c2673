package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/** A section title of a settings list, shown when any item of its section is (show). */
public class FuncDynamicTitle implements ICameraFunc {
    private final String id;
    private final int nameResId;
    private final boolean show;

    public FuncDynamicTitle(String id, int nameResId, boolean show) {
        this.id = id;
        this.nameResId = nameResId;
        this.show = show;
    }

    @Override
    public String getId() {
        return id;
    }

    /** The title's tag in the settings configuration. */
    public String dynamicTypeName() {
        return id;
    }

    @Override
    public boolean isSupport() {
        return show;
    }

    @Override
    public int getNameResId() {
        return nameResId;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateTitleItem(id, context.getString(nameResId)));
        return list;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
    }
}
