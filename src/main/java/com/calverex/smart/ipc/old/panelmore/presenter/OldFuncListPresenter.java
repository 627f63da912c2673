package com.calverex.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the older settings pages built from functions: the rows of each function the camera
 * supports; a row's tap, check or switch goes to the function whose id starts the row's id, and
 * the rows are built again when the camera reports a value.
 */
public class OldFuncListPresenter extends BasePresenter {
    private static final int MSG_UPDATE_LIST = 0x3f0;

    protected final Context mContext;
    protected final IBaseListView mView;
    protected final BasePanelMoreModel mModel;
    protected final List<ICameraFunc> mFuncs = new ArrayList<>();

    public OldFuncListPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler) {
            @Override
            public void onDeviceDpUpdate(String dpCode) {
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
            }
        };
    }

    /** The rows above the functions' rows. */
    protected List<IDisplayableItem> headItems() {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem());
        return items;
    }

    public void updateSettingList() {
        List<IDisplayableItem> items = headItems();
        for (ICameraFunc func : mFuncs) {
            if (func.isSupport()) {
                items.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
        mView.updateSettingList(items);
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

    public void onSwitched(String id, boolean isChecked) {
        operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isChecked);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE_LIST) {
            updateSettingList();
        }
        return super.handleMessage(msg);
    }

    public String getDevId() {
        return mModel.getDevId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
