package com.calverex.smart.control.presenter;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.control.R;
import com.calverex.smart.control.model.DevSyncControlModel;
import com.calverex.smart.control.utils.CmdUtils;
import com.calverex.smart.control.view.IDevSyncControl;
import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean;
import com.calverex.smart.utils.ToastUtil;

/**
 * The sync-control page of one device: at most one row is chosen (the sync group the device is to be
 * in, a group row or a device that syncs with none); Save sends the device into the chosen row's
 * group, or out of its group when the choice was cleared. The model answers with its bare codes
 * (0/1 query failure/success, 2/3 update failure/success).
 */
public class DevSyncControlPresenter extends BasePresenter {

    private final Context mContext;
    private final IDevSyncControl.IDevSyncControlView mView;
    private final String mDevId;
    private final long mGid;
    private final IDevSyncControl.IDevSyncControlModel mModel;
    private DeviceSyncControlBean mBean;
    /** The row chosen when the page loaded and the one chosen now; -1 for none. */
    private int mSavedChoice = -1;
    private int mChoice = -1;
    private boolean mChanged;

    public DevSyncControlPresenter(Context context, IDevSyncControl.IDevSyncControlView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mDevId = devId;
        mGid = CmdUtils.getGId();
        mModel = new DevSyncControlModel(context, mHandler);
    }

    public void initData(String devId) {
        mModel.getDevList(mGid, devId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Result<?> result = (Result<?>) msg.obj;
        switch (msg.what) {
            case 1:
                mBean = (DeviceSyncControlBean) result.getObj();
                if (mBean == null) {
                    mBean = new DeviceSyncControlBean();
                }
                mSavedChoice = -1;
                for (int i = 0; i < rowCount(); i++) {
                    if (row(i)) {
                        mSavedChoice = i;
                        break;
                    }
                }
                mChoice = mSavedChoice;
                mView.showData(mBean);
                break;
            case 0:
                ToastUtil.shortToast(mContext, result.getError());
                mView.showData(new DeviceSyncControlBean());
                break;
            case 3:
                mView.finishOut();
                break;
            case 2:
                ToastUtil.shortToast(mContext, result.getError());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_clear_choose) {
            choose(-1);
        } else if (id == R.id.tv_cancel) {
            quit();
        } else if (id == R.id.tv_menu_title) {
            save();
        }
    }

    /** Choosing the chosen row again clears the choice. */
    public void onItemCheck(int position) {
        choose(position == mChoice ? -1 : position);
    }

    public void updateChangeState(boolean change) {
        mChanged = change;
    }

    public void quit() {
        mView.finishOut();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }

    private void save() {
        if (!mChanged || mBean == null) {
            return;
        }
        if (mChoice == -1) {
            mModel.updateSyncControlGroup(mGid, mDevId, groupId(mSavedChoice), 0);
        } else {
            mModel.updateSyncControlGroup(mGid, mDevId, groupId(mChoice), 1);
        }
    }

    private void choose(int position) {
        if (mBean == null) {
            return;
        }
        mChoice = position;
        for (int i = 0; i < rowCount(); i++) {
            setRow(i, i == position);
        }
        mView.showData(mBean);
        mView.updateTextState(mChoice != mSavedChoice);
    }

    private int rowCount() {
        return mBean.getMcGroups().size() + mBean.getDeviceList().size();
    }

    private boolean row(int position) {
        int groups = mBean.getMcGroups().size();
        return position < groups ? mBean.getMcGroups().get(position).isCurrentDev()
                : mBean.getDeviceList().get(position - groups).isCurrentDev();
    }

    private void setRow(int position, boolean chosen) {
        int groups = mBean.getMcGroups().size();
        if (position < groups) {
            mBean.getMcGroups().get(position).setCurrentDev(chosen);
        } else {
            mBean.getDeviceList().get(position - groups).setCurrentDev(chosen);
        }
    }

    private long groupId(int position) {
        int groups = mBean.getMcGroups().size();
        return position < groups ? mBean.getMcGroups().get(position).getId()
                : mBean.getDeviceList().get(position - groups).getGroupId();
    }
}
