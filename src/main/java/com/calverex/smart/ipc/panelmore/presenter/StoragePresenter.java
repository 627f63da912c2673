package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.CameraRecordModeActivity;
import com.calverex.smart.ipc.panelmore.model.StorageCardModel;
import com.calverex.smart.ipc.panelmore.view.IStorageCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage card page (CameraStorageCardActivity): the card's state (sd_status) decides the
 * dialog or the list; the list shows the card's capacity (sd_storge) and a format row, whose
 * confirmation sends sd_format to the camera.
 */
public class StoragePresenter extends BasePresenter {
    private static final String ID_TOTAL = "sd_total";
    private static final String ID_USED = "sd_used";
    private static final String ID_FREE = "sd_free";
    private static final String ID_FORMAT = "sd_format";
    protected static final String ID_RECORD_MODE = "sd_record_mode";
    /** sd_status codes; any other counts as a normal card. */
    private static final int DISPLAY_WRONG_CODE = 2;
    private static final int DISPLAY_INSUFFICIENT_CODE = 3;
    private static final int FORMAT_CODE = 4;
    private static final int NO_SD_CODE = 5;
    private static final int FULL_PERCENT = 100;

    protected final Context mContext;
    protected final IStorageCardView mView;
    protected final StorageCardModel mModel;

    public StoragePresenter(Context context, IStorageCardView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new StorageCardModel(context, mHandler, devId);
        mView.updateSettingList(getListShowData());
    }

    protected List<IDisplayableItem> getListShowData() {
        List<IDisplayableItem> list = new ArrayList<>();
        String[] storage = mModel.getSDStorage();
        if (storage != null) {
            list.add(DelegateUtil.generateCheckClickItem(ID_TOTAL, mContext.getString(R.string.ipc_sdcard_capacity_total),
                    spaceGB(storage[0]), NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false));
            list.add(DelegateUtil.generateCheckClickItem(ID_USED, mContext.getString(R.string.ipc_sdcard_capacity_used),
                    spaceGB(storage[1]), NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, false));
            list.add(DelegateUtil.generateCheckClickItem(ID_FREE, mContext.getString(R.string.ipc_sdcard_capacity_residue),
                    spaceGB(storage[2]), NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, false));
        }
        if (mModel.isSupportRecordMode()) {
            list.add(DelegateUtil.generateCheckClickItem(ID_RECORD_MODE, mContext.getString(R.string.ipc_sdcard_record_mode_settings),
                    "", NormaItem.LOCATE.SINGLE, CheckClickItem.CHECK_STATUS.NONE, true));
        }
        list.add(DelegateUtil.generateCheckClickItem(ID_FORMAT, mContext.getString(R.string.ipc_sdcard_format),
                "", NormaItem.LOCATE.SINGLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    /** A size in KB as the camera gives it, in GB. */
    private static String spaceGB(String kb) {
        try {
            return IPCCameraUtils.translateSpaceGB(String.valueOf(Double.parseDouble(kb.trim()) * 1024d));
        } catch (NumberFormatException e) {
            return IPCCameraUtils.translateSpaceGB(kb);
        }
    }

    private void handleSDStatus(Integer status) {
        mView.hideLoading();
        if (status == null) {
            mView.showTimeOutDialog();
            return;
        }
        switch (status) {
            case DISPLAY_WRONG_CODE:
                mView.showSDCardErrorDialog();
                break;
            case DISPLAY_INSUFFICIENT_CODE:
                mView.showSDCardMerroylessDialog();
                mView.updateSettingList(getListShowData());
                break;
            case FORMAT_CODE:
                mView.showSDCardFormat();
                break;
            case NO_SD_CODE:
                mView.showSDCardNoneDialog();
                break;
            default:
                mView.dismissSDCardNoneDialog();
                mView.updateSettingList(getListShowData());
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case StorageCardModel.MSG_SD_STATUS:
                handleSDStatus((Integer) msg.obj);
                break;
            case StorageCardModel.MSG_SD_STORGE:
                mView.updateSettingList(getListShowData());
                break;
            case StorageCardModel.MSG_SD_FORMAT_PERCENT:
                if (msg.obj instanceof Integer) {
                    int percent = (Integer) msg.obj;
                    if (percent < 0 || percent >= FULL_PERCENT) {
                        mView.hideLoading();
                        CameraToastUtil.shortToast(mContext, percent >= FULL_PERCENT ? R.string.pps_format_succeed : R.string.fail);
                        mView.updateSettingList(getListShowData());
                    }
                }
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /** Asks the camera's card state; the answer opens a dialog or shows the list. */
    public void requestIsExistSDcard() {
        mModel.isExistSDCard();
    }

    public void formatSDcard() {
        CameraToastUtil.shortToast(mContext, R.string.pps_formate_sd);
        mModel.formatSDCard();
    }

    public void onClick(String id) {
        if (ID_FORMAT.equals(id)) {
            mView.confirmSDCardFormatDialog();
        } else if (ID_RECORD_MODE.equals(id)) {
            mView.gotoActivity(CameraRecordModeActivity.gotoCameraRecordModeActivity(mModel.getDevId(), mContext));
        }
    }

    public void onChecked(String id, boolean isChecked) {
    }

    public void onSwitch(String id, boolean isOpen) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
