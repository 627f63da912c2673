package com.calverex.smart.camera.panelimpl.dialog.utils;

import android.content.Context;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.ipc.panel.api.base.mircoservice.Response;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog;
import com.calverex.smart.ipc.panel.api.dialog.IToast;
import com.calverex.smart.ipc.panel.api.dialog.service.ICameraDialogMicroService;

/**
 * Builds the camera screens' dialogs through the ICameraDialogMicroService that the service
 * registry names (the panel's IPCDefaultDialogMircoServiceImpl). Every getXxx returns the dialog
 * without showing it, or null when no service drew it. The two flags are: cancelable (back key
 * and outside touch close it) and dismissOnPause.
 */
public class CameraDialogUtil {
    private static final CameraDialogUtil INSTANCE = new CameraDialogUtil();
    private IDialog loadingDialog;

    public static CameraDialogUtil getInstance() {
        return INSTANCE;
    }

    private ICameraDialogMicroService service() {
        return MicroContext.findServiceByInterface(ICameraDialogMicroService.class.getName());
    }

    private interface Call<T> {
        Response<T> on(ICameraDialogMicroService service);
    }

    private <T> T result(Call<T> call) {
        ICameraDialogMicroService service = service();
        Response<T> response = service == null ? null : call.on(service);
        return response == null || !response.isConsume() ? null : response.getResult();
    }

    private static <D extends IDialog> D flags(D dialog, boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return dialog;
    }

    public IToast getToast() {
        IToast toast = result(ICameraDialogMicroService::getToast);
        return toast != null ? toast : new ToastAdapter();
    }

    public IDialog getConfirmAndCancelDialog(Context context, String title, String content, String confirm, String cancel,
                                             boolean cancelable, boolean dismissOnPause, DialogBuilder.DialogClick click) {
        DialogBuilder builder = DialogBuilder.create(context, DialogBuilder.TYPE.TYPE_CONFIRM_CANCEL)
                .setTitle(title).setContent(content).setConfirm(confirm).setCancel(cancel)
                .setDismissOnPause(dismissOnPause).setClickListener(click);
        return flags(result(s -> s.getConfirmAndCancelDialog(builder)), cancelable);
    }

    public IDialog getConfirmAndCancelDialog(Context context, String title, String content, String confirm, String cancel,
                                             int confirmColor, int cancelColor, boolean cancelable, boolean dismissOnPause,
                                             DialogBuilder.DialogClick click) {
        DialogBuilder builder = DialogBuilder.create(context, DialogBuilder.TYPE.TYPE_CONFIRM_CANCEL)
                .setTitle(title).setContent(content).setConfirm(confirm).setCancel(cancel)
                .setConfirmColor(confirmColor).setCancelColor(cancelColor)
                .setDismissOnPause(dismissOnPause).setClickListener(click);
        return flags(result(s -> s.getConfirmAndCancelDialog(builder)), cancelable);
    }

    public IDialog getConfirmDialog(Context context, String title, String content, String confirm,
                                    boolean cancelable, boolean dismissOnPause, DialogBuilder.DialogClick click) {
        DialogBuilder builder = DialogBuilder.create(context, DialogBuilder.TYPE.TYPE_CONFIRM)
                .setTitle(title).setContent(content).setConfirm(confirm)
                .setDismissOnPause(dismissOnPause).setClickListener(click);
        return flags(result(s -> s.getConfirmDialog(builder)), cancelable);
    }

    /** hint is shown while the field is empty; text is the field's starting text. */
    public IDialog getInputDialog(Context context, String title, String hint, String text, String confirm, String cancel,
                                  boolean cancelable, boolean dismissOnPause, DialogBuilder.InputDialogClick<String> click) {
        DialogBuilder<String> builder = new DialogBuilder<String>(context, DialogBuilder.TYPE.TYPE_INPUT_EDIT)
                .setTitle(title).setHintTxt(hint).setContent(text).setConfirm(confirm).setCancel(cancel)
                .setDismissOnPause(dismissOnPause).setInputDialogClick(click);
        return flags(result(s -> s.getInputDialog(builder)), cancelable);
    }

    public <T> IDialog getSingleChooseDialog(Context context, String title, String content, String[] items,
                                             boolean cancelable, boolean dismissOnPause, DialogBuilder.DialogItemClick<T> click) {
        DialogBuilder<T> builder = new DialogBuilder<T>(context, DialogBuilder.TYPE.TYPE_LIST)
                .setTitle(title).setContent(content).setDismissOnPause(dismissOnPause).setItemClick(click);
        return flags(result(s -> s.getListChooseDialog(builder, items)), cancelable);
    }

    public IDialog getLoadingDialog(Context context, String title, String content, boolean cancelable, boolean dismissOnPause) {
        DialogBuilder builder = DialogBuilder.create(context, DialogBuilder.TYPE.TYPE_LOADING)
                .setTitle(title).setContent(content).setDismissOnPause(dismissOnPause);
        return flags(result(s -> s.getLoadingDialog(builder)), cancelable);
    }

    /** cancel is the cancel button's text (none when empty); showProgressTxt shows the percentage. */
    public IProgressDialog getProgressDialog(Context context, String cancel, boolean showProgressTxt,
                                             boolean cancelable, boolean dismissOnPause, DialogBuilder.DialogClick click) {
        DialogBuilder builder = DialogBuilder.create(context, DialogBuilder.TYPE.TYPE_PROGRESS)
                .setCancel(cancel).setDismissOnPause(dismissOnPause).setClickListener(click);
        return flags(result(s -> s.getProgressDialog(builder, showProgressTxt)), cancelable);
    }

    /** Shows the one shared loading dialog (replacing one already shown). */
    public synchronized void showLoadingDialog(Context context, String content, boolean cancelable) {
        hideLoadingDialog();
        if (context == null) {
            return;
        }
        loadingDialog = getLoadingDialog(context, "", content, cancelable, true);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public synchronized void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
