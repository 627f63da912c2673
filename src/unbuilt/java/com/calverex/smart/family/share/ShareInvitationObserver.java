/*
 * Process-wide singleton that looks for a family invitation in the clipboard. For a logged-in
 * user, checkClipboard reads the first clip item, extracts a "#"-wrapped code and asks the model
 * to load that code's family info. The model reports back through a SafeHandler wrapping this
 * object, so results arrive in handleMessage. When what is 273 and a family is returned,
 * handleMessage shows an InvitationDialog. The shareCode and mDialog fields carry state between
 * these calls.
 */
package com.calverex.smart.family.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.text.LogUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.home.bean.InviteFamilyInfoBean;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.family.api.listener.InvitationResultListener;
import com.calverex.smart.family.main.model.IShareInvitationModel;
import com.calverex.smart.family.main.model.impl.ShareInvitationModel;
import com.calverex.smart.family.widget.InvitationDialog;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.utils.ActivityStackUtil;

public class ShareInvitationObserver implements Handler.Callback {
    private static final String TAG = "ShareInvitationObserver";

    /**
     * Code stored by the latest checkClipboard call. showInvitationDialog reads it later, so the
     * dialog uses whatever code was stored last.
     */
    private String shareCode;

    public IShareInvitationModel model;

    /**
     * Kept so that handleMessage can avoid opening a second dialog and the accept listener can
     * dismiss the current one.
     */
    private InvitationDialog mDialog;
    private IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);
    /**
     * INSTANCE is created when this holder class is first initialized, which happens on the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        private static final ShareInvitationObserver INSTANCE = new ShareInvitationObserver();

        private InstanceHolder() {
        }
    }

    private ShareInvitationObserver() {
    }

    public static ShareInvitationObserver getInstance() {
        return ShareInvitationObserver.InstanceHolder.INSTANCE;
    }

    private void showInvitationDialog(InviteFamilyInfoBean inviteFamilyInfoBean) {
        // The dialog is built on the activity that ActivityStackUtil reports as being in the
        // foreground.
        mDialog = InvitationDialog.newBuilder().with(ActivityStackUtil.getForeActivity())
                .homeId(inviteFamilyInfoBean.getGroupId())
                .homeName(inviteFamilyInfoBean.getGroupName())
                .shareCode(shareCode)
                .listener(new InvitationResultListener() {
                    @Override
                    public void onAcceptSuccess(long homeId) {
                        // Dismisses whichever dialog mDialog holds at that moment.
                        if(mDialog!=null){
                            mDialog.dismissSelf();

                        }
                    }
                })
                .show();
    }

    public void checkClipboard(){
        // For a logged-out user the method returns at once, and the clipboard is not read.
        if(!userPlugin.getUserInstance().isLogin()){
            return;
        }
        ClipData clipData;
        String clipboardContent;
        String invitationCode;
        try {
            ClipboardManager clipboardManager = (ClipboardManager) MicroContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                clipData = clipboardManager.getPrimaryClip();
                if (clipData != null) {
                    // Only the first item of the primary clip is looked at.
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null && item.getText() != null) {
                        clipboardContent = item.getText().toString();
                        // Null unless the text holds a "#" pair around a code that passes the
                        // pattern, so other clipboard text is ignored.
                        invitationCode = InviteCodeFormatHelper.getInvitationCode(clipboardContent);
                        L.d(TAG,"-invitationCode-"+invitationCode);
                        if (invitationCode != null) {
                            shareCode = invitationCode;
                            // The model is created once, with the application context, and is
                            // reused on later checks.
                            if(model == null){
                                model = new ShareInvitationModel(MicroContext.getApplication(), new SafeHandler(this));
                            }
                            L.d(TAG,"-shareCode-"+shareCode);
                            model.getInvitationFamilyInfo(invitationCode);
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any exception thrown while reading the clipboard or starting the lookup is logged
            // here and not rethrown.
            LogUtils.logErrorException("", e, TAG);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is cast to Result for every message, before the switch on what.
        Result result = (Result)msg.obj;
        switch (msg.what) {
            // family info of the invitation code loaded
            case 273:
                InviteFamilyInfoBean inviteFamilyInfoBean = (InviteFamilyInfoBean) result.getObj();
                if(inviteFamilyInfoBean!=null){
                    // A new dialog is shown only if none exists or the previous one is no longer
                    // showing, so repeated checks don't stack dialogs.
                    if(mDialog==null || !mDialog.isDialogShowing()){
                        showInvitationDialog(inviteFamilyInfoBean);
                    }
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
