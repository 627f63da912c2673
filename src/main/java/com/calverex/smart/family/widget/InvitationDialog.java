/*
 * Shows a confirm dialog asking the user to accept or reject a family invitation, then reports the
 * outcome through an InvitationResultListener. Callers go through Builder: with() creates the
 * instance, the other setters fill its fields, and show() checks them before displaying. A button
 * press goes either to the share-code path or to the home-id path of the model. The model's
 * replies come back as Message codes through the SafeHandler into handleMessage, which hides the
 * loading indicator, notifies the listener and, on success, switches to the joined family.
 */
package com.calverex.smart.family.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.api.listener.InvitationResultListener;
import com.calverex.smart.family.main.model.IFamilyInvitationModel;
import com.calverex.smart.family.main.model.impl.FamilyInvitationModel;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.ActivityStackUtil;
import com.calverex.smart.utils.ProgressUtil;
import com.calverex.smart.utils.ToastUtil;

import java.lang.ref.WeakReference;

public final class InvitationDialog implements Handler.Callback {

    private static final String TAG = "InvitationDialog";

    /**
     * Held weakly so a pending dialog does not keep the activity alive.
     */
    private WeakReference<Activity> context;

    private String homeName;
    private String invitationCode;
    private long homeId;

    private InvitationResultListener listener;
    private Dialog dialog;
    /**
     * Set only on the home-id path in action; the dismiss listener reads it to decide whether to
     * report onDoNothing.
     */
    private boolean haveAction;
    private IFamilyInvitationModel model;

    private static final String IS_EXIST_ALREADY = "USER_IS_IN_FAMILY_GROUP";


    private InvitationDialog(Activity context) {
        super();

        this.context = new WeakReference<>(context);
        // The model gets a SafeHandler built with this callback, which is how its results reach
        // handleMessage.
        model = new FamilyInvitationModel(context, new SafeHandler(context, this));
    }

    /**
     * A non-empty share code takes precedence over homeId: with code "AB12" and homeId 7,
     * accepting calls processInvitationByShareCode("AB12") and homeId is never sent to the model.
     */
    private void action(boolean accept) {
        if (!TextUtils.isEmpty(invitationCode)) {
            joinFamilyByCode(accept);
        } else {
            haveAction = true;
            // The loading indicator is hidden again at the top of handleMessage.
            ProgressUtil.showLoading(context.get(), "");
            model.processInvitation(homeId, accept);
        }
    }

    private void clearClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) MicroContext.getApplication().getSystemService(Activity.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                // Replaces the primary clip with a single-space plain text; any exception from the
                // clipboard service is swallowed so showing the dialog is not interrupted.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, " "));
            } catch (Exception ignore) {
            }
        }
    }

    private void goToNewFamily() {
        // Without a foreground activity it returns before both the navigation and the family
        // switch.
        Activity foregroundActivity = ActivityStackUtil.getForeActivity();
        if (null == foregroundActivity) {
            return;
        }
        UrlRouter.execute(foregroundActivity, "thingsmart://home?tab=thing_device");
        final AbsFamilyService absFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (null != absFamilyService) {
            // Uses homeId and homeName as set on the builder; on the share-code path these may
            // still be the defaults 0 and null.
            absFamilyService.shiftCurrentFamily(homeId, homeName);
        }

    }

    private void joinFamilyByCode(boolean accept) {
        if (accept) {
            model.processInvitationByShareCode(invitationCode);
        } else {
            // Rejecting a share-code invitation never contacts the model; dismissing here fires
            // the dismiss listener, which reports onDoNothing because haveAction is still false.
            dismissSelf();
        }
    }

    private void show() {
        L.i(TAG, "InvitationDialog show is called hom");
        // A second show while the dialog is visible does nothing.
        if (null != dialog && dialog.isShowing()) return;
        // homeName fills the placeholder in the detail string; a null homeName is formatted as the
        // text "null".
        String message = String.format(context.get().getString(R.string.invitation_confirm_detail), homeName);
        String negButton = context.get().getString(R.string.invitation_confirm);
        String posButton = context.get().getString(R.string.invitation_refuse);
        String neuButton = context.get().getString(R.string.invitation_accept);

        // onCancelClick maps to rejecting and onConfirmClick to accepting.
        dialog = FamilyDialogUtils.showConfirmAndCancelDialog(context.get(), negButton, message, neuButton, posButton, new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onCancelClick() {
                action(false);
            }

            @Override
            public void onConfirmClick() {
                action(true);
            }
        });

        // When the helper returns null, no dismiss callback is attached and onDoNothing can never
        // fire.
        if (null != dialog) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!haveAction) {
                        if (null != listener) {
                            listener.onDoNothing();
                        }
                    }
                }
            });
        }

        // The clipboard is cleared only when a share code is present.
        if (!TextUtils.isEmpty(invitationCode)) {
            clearClipboard();
        }

    }

    public void dismissSelf() {
        L.i(TAG, "dismissSelf is called --");
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
            // The context reference is dropped as well, so neither show nor handleMessage should
            // run on this instance afterwards.
            context = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message hides the loader first, whatever its code, and the method returns false
        // for all codes.
        ProgressUtil.hideLoading();
        // msg.obj is cast to Result for every message; codes 100 and -102 never read it.
        Result result = (Result) msg.obj;
        switch (msg.what) {
            // invitation accepted
            case 100:
                if (null != listener) {
                    listener.onAcceptSuccess(homeId);
                }
                // The listener hears of the success before the navigation and family switch.
                goToNewFamily();
                break;
            // accepting failed
            case -100:
                if (null != listener) {
                    listener.onAcceptFailed(homeId);
                }
                // 通过toast提示具体的错误
                if (null == result || null == context.get()) {
                    // With no Result or a collected activity the toast is skipped; the listener
                    // has already been told of the failure.
                    return false;
                }
                // The toast text comes from result.obj cast to String, unlike code -111, which
                // uses getError().
                ToastUtil.showToast(context.get(), (String) result.obj);
                break;
            // invitation rejected
            case -102:
                if (null != listener) {
                    listener.onRejectSuccess(homeId);
                }
                break;
            // rejecting failed
            case 102:
                if (null != listener) {
                    listener.onRejectFailed(homeId);
                }
                if (null == result || null == context.get()) {
                    return false;
                }
                ToastUtil.showToast(context.get(), (String) result.obj);
                break;
            // Shows result.getError() without notifying the listener.
            case -111:
                // 提示错误信息
                if (null == result) {
                    return false;
                }
                ToastUtil.showToast(context.get(), result.getError());
                break;
        }
        return false;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isDialogShowing() {
        return null != dialog && dialog.isShowing();
    }

    public static final class Builder {

        private InvitationDialog invitationDialog;

        private Builder() {
        }

        /**
         * True only when homeId is non-negative and the activity is still referenced and not
         * finishing, so homeId 0 passes and -1 fails.
         */
        private boolean checkParams() {
            boolean result = false;
            if (invitationDialog.homeId >= 0 && null != invitationDialog.context && null != invitationDialog.context.get() && !invitationDialog.context.get().isFinishing()) {
                result = true;
            }

            return result;
        }

        public Builder homeId(long homeId) {
            invitationDialog.homeId = homeId;
            return this;
        }

        public Builder homeName(String homeName) {
            invitationDialog.homeName = homeName;
            return this;
        }

        public Builder listener(InvitationResultListener listener) {
            invitationDialog.listener = listener;
            return this;
        }

        public Builder shareCode(String shareCode) {
            invitationDialog.invitationCode = shareCode;
            return this;
        }

        /**
         * Must be called first, because every other setter and show() dereference the instance it
         * creates.
         */
        public Builder with(@NonNull Activity context) {
            invitationDialog = new InvitationDialog(context);
            return this;
        }

        /**
         * Returns null and shows nothing when checkParams fails, so callers must check the result.
         */
        public InvitationDialog show() {
            if (checkParams()) {
                invitationDialog.show();
                return invitationDialog;
            }
            return null;
        }

    }
}
