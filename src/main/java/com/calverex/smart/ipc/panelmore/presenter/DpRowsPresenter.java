package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;

import java.util.List;

/**
 * A settings list whose switch and slider rows stand for the camera's data points (a row's id is
 * its code): a switched or slid row sends its value to the camera, and the rows are built again
 * (getListShowData) when the camera reports a value and when the page comes back to the front.
 * Taps are the page's own.
 */
public abstract class DpRowsPresenter extends BasePresenter {
    private static final int MSG_UPDATE_LIST = 1;

    protected final Context mContext;
    protected final IBaseListView mView;
    protected final BasePanelMoreModel mModel;

    public DpRowsPresenter(Context context, IBaseListView view, String devId) {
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

    protected abstract List<IDisplayableItem> getListShowData();

    public void updateSettingList() {
        mView.updateSettingList(getListShowData());
    }

    /** A row that opens a page or dialog, with the value it leads to beside its title. */
    protected IDisplayableItem clickItem(String id, int titleRes, String subTitle) {
        return DelegateUtil.generateCheckClickItem(id, mContext.getString(titleRes), subTitle, NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE, true);
    }

    /** A switch row over a boolean data point. */
    protected IDisplayableItem switchItem(String dpCode, int titleRes) {
        return DelegateUtil.generateSwitchItem(dpCode, mContext.getString(titleRes), NormaItem.LOCATE.MIDDLE,
                Boolean.TRUE.equals(mModel.mMQTTCamera.queryValueByDPCode(dpCode, Boolean.class)));
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE_LIST) {
            updateSettingList();
        }
        return super.handleMessage(msg);
    }

    public void onSwitched(String id, boolean isChecked) {
        mModel.mMQTTCamera.publishDP(id, isChecked, null);
    }

    public void onProgressChanged(String id, int progress) {
        mModel.mMQTTCamera.publishDP(id, progress, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSettingList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
