package com.calverex.smart.ipc.old.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.panelmore.presenter.DpRowsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the older settings pages built from functions: the rows of each function the camera
 * supports; a row's tap, check or switch goes to the function whose id starts the row's id.
 */
public class OldFuncListPresenter extends DpRowsPresenter {
    protected final List<ICameraFunc> mFuncs = new ArrayList<>();

    public OldFuncListPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId);
    }

    /** The rows above the functions' rows. */
    protected List<IDisplayableItem> headItems() {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem());
        return items;
    }

    @Override
    protected List<IDisplayableItem> getListShowData() {
        List<IDisplayableItem> items = headItems();
        for (ICameraFunc func : mFuncs) {
            if (func.isSupport()) {
                items.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
        return items;
    }

    protected void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        for (ICameraFunc func : mFuncs) {
            if (id != null && id.startsWith(func.getId())) {
                func.onOperate(id, type, status, mHandler);
                return;
            }
        }
    }

    public void onClick(String id) {
        operate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onChecked(String id, boolean isChecked) {
        operate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    @Override
    public void onSwitched(String id, boolean isChecked) {
        operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isChecked);
    }

    public String getDevId() {
        return mModel.getDevId();
    }
}
