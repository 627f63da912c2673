/*
 * Presenter for the storage card screen. It forwards user actions to the IStorageCardModel built
 * in the constructor and turns the messages handled in handleMessage into view updates, toasts and
 * dialogs. Most actions call showLoading first, and the matching reply case calls hideLoading.
 * Formatting runs as a polling loop on mHandler: MSG_REQUEST_SD_FORMAT_PERCENT is posted, and each
 * progress reply schedules the next poll until the percent reaches 100 or goes negative; then a
 * storage refresh is posted. onDestroy removes both self-posted messages and closes the progress
 * dialog.
 */
package com.calverex.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.old.panelmore.model.IStorageCardModel;
import com.calverex.smart.ipc.old.panelmore.model.StorageCardModel;
import com.calverex.smart.ipc.old.panelmore.view.IBaseListView;
import com.calverex.smart.ipc.old.panelmore.view.IStorageCardView;
import com.calverex.smart.uispecs.component.ProgressView;

/**
 * presenter class for storage
 */
public class StoragePresenter extends BasePresenter {


    private static final String TAG = "StoragePresenter lumo";

    private IStorageCardView mView;

    private Context mContext;

    private IStorageCardModel mModel;

    /**
     * Retry delay used when a format-progress reply has a non-zero arg1. It is twice the normal
     * poll spacing.
     */
    private static final int MESSAGE_DELAY_LONG = 2000;

    /**
     * These values are compared with the Integer in msg.obj in handleSDStatus. Any other value
     * takes the normal-card branch.
     */
    private static final int DISPLAY_WRONG_CODE = 2;
    private static final int DISPLAY_INSUFFICIENT_CODE = 3;
    private static final int FORMAT_CODE = 4;
    private static final int NO_SD_CODE = 5;


    /**
     * Spacing between format-progress polls, and the wait before the storage refresh that follows
     * a finished format.
     */
    private static final int MESSAGE_DELAY_SHORT = 1000;
    /**
     * Self-posted message codes. handleMessage turns them into model requests, and onDestroy
     * removes any that are still pending.
     */
    private static final int MSG_REQUEST_SD_FORMAT_PERCENT = 1025;
    private static final int MSG_REQUEST_SD_STORGE = 1026;
    private static final int FULL_PERCENT = 100;
    /**
     * Passed as the second argument of ProgressView.showProgress each time a percent arrives.
     */
    private static final int TIME_SPACE = 150;

    /**
     * The non-cancelable format dialog. It is non-null only while a format is shown, and
     * updateSDFormatCallback keeps polling only while it exists.
     */
    private ProgressView mProgressView;


    /**
     * The view is cast to IStorageCardView, so callers must pass a view that implements it or a
     * ClassCastException is thrown. The model receives the same mHandler that this presenter posts
     * its poll messages on. The list is filled once, right away.
     */
    public StoragePresenter(Context context, IBaseListView iBaseListView, String devId) {
        super(context);
        mContext = context;
        mView = (IStorageCardView) iBaseListView;
        mModel = new StorageCardModel(context, mHandler, devId);

        mView.updateSettingList(mModel.getListShowData());
    }

    /**
     * With arg1 0 the reply carries a code in obj; a null obj with arg1 0 is treated as a timeout.
     * arg1 1 shows the timeout dialog. Any other arg1 only hides the loading indicator.
     */
    private void handleSDStatus(Message msg) {
        mView.hideLoading();
        switch (msg.arg1) {
            case 0:
                L.d(TAG, msg.obj + " ------------------------------------");
                if (null == msg.obj) {
                    mView.showTimeOutDialog();
                    return;
                }
                // The cast unboxes an Integer, so obj must be one. Example: obj 3 shows the
                // insufficient-space dialog and still requests storage. An unlisted value such as
                // 1 takes the default branch, which dismisses the no-card dialog and requests
                // storage.
                switch ((int) msg.obj) {
                    case DISPLAY_WRONG_CODE:
                        //异常
                        mView.showSDCardErrorDialog();
                        break;
                    case DISPLAY_INSUFFICIENT_CODE:
                        //空间无法存储
                        mView.showSDCardMerroylessDialog();
                        requestSDStorage();
                        break;
                    case FORMAT_CODE:
                        //格式化提示
                        mView.showSDCardFormat();
                        break;
                    case NO_SD_CODE:
                        //无卡
                        mView.showSDCardNoneDialog();
                        break;
                    default:
                        //正常
                        mView.dismissSDCardNoneDialog();
                        requestSDStorage();
                        break;
                }

                break;
            case 1:
                mView.showTimeOutDialog();
                break;
        }

    }

    private void handleSDcardStatus(Message msg) {
        CameraSDInfoBean cameraSDInfoBean = (CameraSDInfoBean) msg.obj;
        // A total space equal to the string "0" is treated as no card by posting 117, which shows
        // the no-card dialog. A null total space fails the equals check and takes the refresh
        // branch.
        if ("0".equals(cameraSDInfoBean.getTotalSpace())) {
            mHandler.sendEmptyMessage(117);
        } else {
            mView.updateSettingList(mModel.getListShowData());
            mView.showRecycleView();
        }
    }

    private void updateSDFormatCallback(Message msg) {
        if (msg.arg1 == 0) {
            // The percent is parsed from obj's string form, so a non-numeric value throws
            // NumberFormatException.
            int percent = Integer.parseInt(String.valueOf(msg.obj));
            // Without a progress dialog nothing is rescheduled, which ends the polling loop.
            if (null != mProgressView) {
                if (percent >= 0 && percent <= FULL_PERCENT) {
                    mProgressView.showProgress(percent, TIME_SPACE);
                }

                // Worked cases: at 40 the dialog shows 40% and the next poll comes in 1000 ms. At
                // 100 it shows 100%, then toasts success, closes the dialog and refreshes storage
                // after 1000 ms. At -1 the progress update is skipped and the same finished path
                // runs.
                if (percent < 0 || percent >= FULL_PERCENT) {
                    CameraToastUtil.shortToast(mContext, R.string.pps_format_succeed);
                    mProgressView.onDestroy();
                    mProgressView = null;
                    //刷新存储
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_STORGE, MESSAGE_DELAY_SHORT);
                } else {
                    //继续查询格式化结果
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                }

            }
        } else {
            //继续查询格式化结果
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_LONG);
        }
    }

    /**
     * The dialog is created before the model call so that updateSDFormatCallback finds it non-null
     * when progress replies arrive.
     */
    public void formatSDcard() {
        mProgressView = new ProgressView(mContext);
        mProgressView.setDialogCannotCancel();
        mProgressView.showTip(mContext.getString(R.string.pps_formate_sd));
        mProgressView.showDialog();
        mModel.formatSDCard();
    }

    /**
     * Every message, whether or not a case matches it, is also passed to super.handleMessage, and
     * that result is returned.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REQUEST_SD_FORMAT_PERCENT:
                mModel.requestSDFormatPercent();
                break;
            case MSG_REQUEST_SD_STORGE:
                mModel.requestSDStorage();
                break;
            // When arg1 is 1, obj holds an error string to toast. Otherwise the first
            // format-progress poll is scheduled without creating a dialog.
            case 2063:
                mView.hideLoading();
                if (msg.arg1 == 1) {
                    String error = (String) msg.obj;
                    CameraToastUtil.shortToast(mContext, error);
                } else {
                    //查询格式化结果
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                }
                break;
            case 2064:
                mView.hideLoading();
                //格式化提示
                mView.confirmSDCardFormatDialog();
                break;
            case 1679:
                CameraToastUtil.shortToast(mContext, R.string.success);
                mView.hideLoading();
                break;
            case 1680:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.fail);
                break;
            case 2060:
                handleSDcardStatus(msg);
                break;
            case 1678:
                mView.updateSettingList(mModel.getListShowData());
                break;
            // Codes 111 to 116 and 1679/1680 pair a success or fail toast with hiding the loading
            // indicator. 111 and 112 also rebuild the list from the model.
            case 111:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.success);
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 112:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.fail);
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 113:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.success);
                break;
            case 114:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.fail);
                break;
            case 115:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.success);
                break;
            case 116:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.fail);
                break;
            case 117:
                mView.showSDCardNoneDialog();
                break;
            case 2061:
                handleSDStatus(msg);
                break;
            // When arg1 is not 1, this case creates the progress dialog here and schedules the
            // first poll itself, so the polling loop can run without formatSDcard having been
            // called.
            case 2059:
                if (msg.arg1 == 1) {
                    String error = (String) msg.obj;
                    CameraToastUtil.shortToast(mContext, error);
                } else {
                    mProgressView = new ProgressView(mContext);
                    mProgressView.setDialogCannotCancel();
                    mProgressView.showTip(mContext.getString(R.string.pps_formate_sd));
                    mProgressView.showDialog();
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);

                }
                break;
            case 2062:
                updateSDFormatCallback(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Each operation shows loading before calling the model, and the indicator stays up until a
     * reply case calls hideLoading.
     */
    public void onChecked(String id, boolean isChecked) {
        mView.showLoading();
        mModel.onOperateCheck(id, isChecked);
    }

    public void onClick(String id) {
        mView.showLoading();
        mModel.onOperateClick(id);
    }

    public void onSwitch(String id, boolean isOpen) {
        mView.showLoading();
        mModel.onOperateSwitch(id, isOpen);
    }

    public void requestIsExistSDcard() {
        mView.showLoading();
        mModel.isExistSDCard();
    }

    /**
     * Pending polls are removed first so none reaches the model after destruction. The model is
     * cast to BaseModel, so it must extend that class.
     */
    @Override
    public void onDestroy() {
        mHandler.removeMessages(MSG_REQUEST_SD_FORMAT_PERCENT);
        mHandler.removeMessages(MSG_REQUEST_SD_STORGE);
        if (null != mProgressView) {
            mProgressView.onDestroy();
            mProgressView = null;
        }
        ((BaseModel) mModel).onDestroy();
    }

    /**
     * Also called from handleSDStatus after the insufficient-space and normal results.
     */
    public void requestSDStorage() {
        mModel.requestSDStorage();
    }
}
