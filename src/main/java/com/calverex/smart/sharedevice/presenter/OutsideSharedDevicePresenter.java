/*
 * Drives the screen that shows a device-sharing invitation and lets the user accept or reject it.
 * Work is delegated to DeviceInvitationModel, which is given the presenter's handler so its
 * results come back as messages to handleMessage. fetchSharedDevice leads to the invitation dialog
 * or an error. accept leads to a success tip or an error. Every outcome except the loaded dialog
 * closes the screen, and accept and reject both log a statistics event when the stat service is
 * available.
 */
package com.calverex.smart.sharedevice.presenter;

import android.app.Activity;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.device.share.bean.AcceptShareRequestBean;
import com.calverex.smart.device.share.bean.ShareShortLinkResult;
import com.calverex.smart.sharedevice.model.DeviceInvitationModel;
import com.calverex.smart.sharedevice.utils.StatServiceUtil;
import com.calverex.smart.sharedevice.view.ISharedDeviceInvitationView;
import com.calverex.smart.statapi.StatService;

public class OutsideSharedDevicePresenter extends BasePresenter {
    public static final String TAG = "OutsideSharedDevicePresenter";
    private Activity mActivity;

    private final DeviceInvitationModel mModel;

    private final ISharedDeviceInvitationView mView;

    private StatService mStatService;


    public OutsideSharedDevicePresenter(Activity activity, ISharedDeviceInvitationView view) {
        mActivity = activity;
        mView = view;
        // The model reports back through mHandler, so its results arrive in handleMessage.
        mModel = new DeviceInvitationModel(activity, mHandler);
        mStatService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
    }

    public void fetchSharedDevice(String code) {
        mModel.fetchDeviceInvitationInfo(code);
    }

    /**
     * Wraps the group id and invitation code in a request bean; the shared id goes to the model
     * separately.
     */
    private void acceptSharedDevice(long gid, String code, String sharedId) {
        AcceptShareRequestBean bean = new AcceptShareRequestBean();
        bean.setGId(gid);
        bean.setCode(code);
        mModel.acceptDeviceInvitation(bean, sharedId);
    }

    public void accept(long gid, String code, String sharedId, String type) {

        // Accept and reject log the same event, told apart by the last argument: 1 here and 0 in
        // rejectInvitation.
        if (mStatService != null) {
            mStatService.event("thing_ShG5uobR3vCuSKrY3nddahCNsIY794Sd",
                    StatServiceUtil.obtainInvitationBehaviorStat(sharedId, type, "1"));
        }

        acceptSharedDevice(gid, code, sharedId);
    }

    public void rejectInvitation(String sharedId, String type) {

        if (mStatService != null) {
            mStatService.event("thing_ShG5uobR3vCuSKrY3nddahCNsIY794Sd",
                    StatServiceUtil.obtainInvitationBehaviorStat(sharedId, type, "0"));
        }

        // Rejecting only closes the screen; no request is sent to the model.
        if (null != mActivity) {
            mView.finishActivity();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        Result result;
        switch (msg.what) {

            // invitation info loaded
            case 2:
                // The message obj is a Result whose payload is the invitation; this is the only
                // outcome that keeps the screen open.
                ShareShortLinkResult shortLinkResult = (ShareShortLinkResult) ((Result) msg.obj).getObj();
                mView.showDeviceInvitationDialog(shortLinkResult);
                break;

            // invitation info failed
            case 3:
                result = (Result) msg.obj;
                mView.showToast(result.getError());
                mView.finishActivity();
                break;

            // invitation accepted
            case 4:
                mView.showReceivedSuccessTip();
                mView.finishActivity();
                break;

            // accepting failed
            case 5:
                result = (Result) msg.obj;
                mView.showToast(result.getError());
                mView.finishActivity();
                break;

            default:
                break;
        }
        // The base handler still sees every message after the switch.
        return super.handleMessage(msg);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the model release its own resources when the screen goes away.
        if (mModel != null) {
            mModel.onDestroy();
        }
    }
}
