/*
 * Resolves a device-invitation short code, carried as the "code" string extra, and shows the
 * invitation dialog for the current family once it resolves. The constructor gives a SafeHandler
 * with this class as callback to DeviceInvitationModel, so results arrive in handleMessage. handle
 * starts the lookup. On failure the error is toasted and the activity finished; on success the
 * dialog opens only if a current relation id exists.
 */
package com.calverex.smart.sharedevice.applink;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.sharedevice.model.DeviceInvitationModel;
import com.calverex.smart.sharedevice.model.IDeviceInvitationModel;
import com.calverex.smart.sharedevice.ui.SharedDeviceInvitationDialog;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.smart.utils.ToastUtil;

/**
 * handle the business for device invitation
 *
 */
public class DeviceInvitationLogicFlow extends AbsIntentFlow implements Handler.Callback {

    private static final String TAG = "DeviceInvitationLogicFlow";

    public static final String INTENT_EXTRAS_KEY_CODE = "code";

    private final IDeviceInvitationModel mModel;

    public DeviceInvitationLogicFlow(Intent intent, Activity activity) {
        super(intent, activity);
        // Built before the model because the model is constructed with it, making handleMessage
        // the receiver of its messages.
        SafeHandler safeHandler = new SafeHandler(activity, this);
        mModel = new DeviceInvitationModel(activity, safeHandler);
    }

    @Override
    public boolean isConsume() {
        return hasDeviceInvitationCode(mIntent);
    }

    private boolean hasDeviceInvitationCode(Intent intent) {
        return null != intent && !TextUtils.isEmpty(intent.getStringExtra(INTENT_EXTRAS_KEY_CODE));
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            // short link resolving failed, obj is the error message
            case 19: {
                if (null != msg.obj) {
                    // The cast expects a String in obj; a null obj skips the toast but the page
                    // still closes.
                    String errorMessage = (String) msg.obj;
                    ToastUtil.shortToast(mActivity, errorMessage);
                }
                closePageContainer();
            }
            break;
            // short link resolved, obj is the invitation url
            case 18: {
                if (null != msg.obj) {
                    String url = (String) msg.obj;
                    popupDeviceInvitationView(url);
                }
                break;
            }
        }
        // Returning false tells the Handler this callback did not fully handle the message, so the
        // Handler's own handleMessage also runs.
        return false;
    }

    private void closePageContainer() {
        if (null != mActivity) {
            mActivity.finish();
        }
    }

    private void popupDeviceInvitationView(String url) {
        // A relation id of 0 is treated as no current family, so the page closes instead of
        // showing the dialog.
        if (DeviceShareDataHelper.getCurrentRelationId() == 0) {
            L.w(TAG, "can not find current family");
            closePageContainer();
            return;
        }
        long currentRelationId = DeviceShareDataHelper.getCurrentRelationId();
        new SharedDeviceInvitationDialog(mActivity, url, currentRelationId).showDialog();
    }

    @Override
    public void handle(Intent intent) {
        // Reads the code from the stored mIntent, not the intent argument; isConsume checks this
        // same extra for emptiness.
        String shortCode = mIntent.getStringExtra(INTENT_EXTRAS_KEY_CODE);
        L.d(TAG, "execute device invitation, the code is: " + shortCode);
        parseShortLink(shortCode);
    }

    private void parseShortLink(String shortCode) {
        mModel.resolveShortLinkInfo(shortCode);
    }
}
