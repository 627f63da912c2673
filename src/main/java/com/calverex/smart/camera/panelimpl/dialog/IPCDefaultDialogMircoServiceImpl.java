/*
 * Implements the camera dialog service by building shown dialogs from a DialogBuilder's texts and
 * callbacks. It uses FamilyDialogUtils, FamilyDialog, and the module's loading and progress views.
 * Each getter wires the dialog's buttons back to the builder's onConfirm, onCancel, onInputConfirm
 * or onItemClick, then returns the dialog wrapped in a Response. Most getters wrap through
 * buildDialog or buildProgressDialog. The list dialog's cancel reaches onChooseDialogCancel here
 * through CancelListenerAdapter kind 0.
 */
package com.calverex.smart.camera.panelimpl.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.calverex.smart.camera.panelimpl.dialog.utils.ToastAdapter;
import com.calverex.smart.camera.panelimpl.dialog.view.LoadingDialog;
import com.calverex.smart.camera.panelimpl.dialog.view.ProgressDialog;
import com.calverex.smart.ipc.panel.api.base.mircoservice.Response;
import com.calverex.smart.ipc.panel.api.dialog.DefaultDialogAdapter;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog;
import com.calverex.smart.ipc.panel.api.dialog.IToast;
import com.calverex.smart.ipc.panel.api.dialog.service.ICameraDialogMicroService;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.CustomDialog;
import com.calverex.smart.uispecs.component.dialog.FamilyDialog;
import com.calverex.smart.uispecs.component.dialog.FooterConfirmAndCancelManager;
import com.calverex.smart.uispecs.component.dialog.TitleManager;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

public class IPCDefaultDialogMircoServiceImpl implements ICameraDialogMicroService {
    /**
     * The DialogInterface is ignored; cancelling only notifies the builder.
     */
    private static void cancelChooseDialog(DialogBuilder dialogBuilder, DialogInterface dialogInterface) {
        dialogBuilder.onCancel();
    }

    /**
     * Dismisses first and then notifies the builder, so the dialog is already closed when cancel
     * handling runs.
     */
    private static void dismissProgressDialog(DialogBuilder dialogBuilder, Dialog dialog) {
        dialog.dismiss();
        dialogBuilder.onCancel();
    }

    /**
     * Static entry point called by CancelListenerAdapter with kind 0.
     */
    public static void onChooseDialogCancel(DialogBuilder dialogBuilder, DialogInterface dialogInterface) {
        cancelChooseDialog(dialogBuilder, dialogInterface);
    }

    public static void onProgressDialogCancel(DialogBuilder dialogBuilder, Dialog dialog) {
        dismissProgressDialog(dialogBuilder, dialog);
    }

    @Override
    public Response<IDialog> getConfirmAndCancelDialog(@NonNull DialogBuilder dialogBuilder) {
        // If either color is missing, the stock confirm/cancel dialog is used and any single color
        // that was set is ignored. A custom dialog is built only when both colors are set.
        if (dialogBuilder.getConfirmColor() == null || dialogBuilder.getCancelColor() == null) {
            return new Response<>(dialogBuilder.buildDialog(FamilyDialogUtils.showConfirmAndCancelDialog(dialogBuilder.getContext(), dialogBuilder.getTitle(), dialogBuilder.getContent(), dialogBuilder.getConfirm(), dialogBuilder.getCancel(), new BooleanConfirmAndCancelListener() {
                @Override
                public boolean onCancel(Object obj) {
                    return dialogBuilder.onCancel();
                }

                @Override
                public boolean onConfirm(Object obj) {
                    return dialogBuilder.onConfirm();
                }
            })));
        }
        // Both buttons return the builder's own result to the footer manager, so the builder's
        // return value decides what the manager receives.
        FooterConfirmAndCancelManager footerConfirmAndCancelManager = new FooterConfirmAndCancelManager(dialogBuilder.getContext(), dialogBuilder.getCancel(), dialogBuilder.getConfirm(), new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object obj) {
                return dialogBuilder.onCancel();
            }

            @Override
            public boolean onConfirm(Object obj) {
                return dialogBuilder.onConfirm();
            }
        });
        footerConfirmAndCancelManager.setConfirmAndCancelColor(dialogBuilder.getConfirmColor(), dialogBuilder.getCancelColor());
        // The custom path passes only the title and footer, so the builder's content text is not
        // shown. The dialog is built and shown in one chain, so it is already visible when
        // wrapped.
        CustomDialog customDialog = FamilyDialog.Builder.create().TitleBuild(new TitleManager(dialogBuilder.getContext(), dialogBuilder.getTitle(), true)).FooterBuild(footerConfirmAndCancelManager).CancelBuild(Boolean.TRUE).build().show(dialogBuilder.getContext());
        return new Response<>(dialogBuilder.buildDialog(customDialog));
    }

    @Override
    public Response<IDialog> getConfirmDialog(@NonNull DialogBuilder dialogBuilder) {
        // Unlike the other getters, this wraps the dialog in a DefaultDialogAdapter instead of
        // buildDialog and passes false to the helper. Its cancel handler returns true without
        // telling the builder, so only confirm reaches the builder.
        return new Response<>(new DefaultDialogAdapter(dialogBuilder, FamilyDialogUtils.showConfirmAndCancelDialog(dialogBuilder.getContext(), dialogBuilder.getTitle(), dialogBuilder.getContent(), dialogBuilder.getConfirm(), dialogBuilder.getCancel(), false, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object obj) {
                return true;
            }

            @Override
            public boolean onConfirm(Object obj) {
                return dialogBuilder.onConfirm();
            }
        })));
    }

    @Override
    public Response<IDialog> getInputDialog(@NonNull DialogBuilder<String> dialogBuilder) {
        // Cancel goes to the builder's onCancel. The entered text goes to onInputConfirm, and its
        // boolean result is returned to the helper.
        return new Response<>(dialogBuilder.buildDialog(FamilyDialogUtils.showInputDialog(dialogBuilder.getContext(), dialogBuilder.getTitle(), "", dialogBuilder.getHintTxt(), dialogBuilder.getContent(), dialogBuilder.getConfirm(), dialogBuilder.getCancel(), new FamilyDialogUtils.SaveListener() {
            @Override
            public void onCancel() {
                dialogBuilder.onCancel();
            }

            @Override
            public boolean onConfirm(String text) {
                return dialogBuilder.onInputConfirm(text);
            }
        })));
    }

    @Override
    public Response<IDialog> getListChooseDialog(@NonNull DialogBuilder dialogBuilder, final String[] items) {
        Dialog showBottomChooseDialog = FamilyDialogUtils.showBottomChooseDialog(dialogBuilder.getContext(), dialogBuilder.getTitle(), dialogBuilder.getContent(), items, new FamilyDialogUtils.SingleChooseListener() {
            @Override
            public void onCancelClick() {
                dialogBuilder.onCancel();
            }

            @Override
            public void onChoose(int i) {
                // The chosen index also picks the label from items. For example, index 1 of
                // {"Day","Week"} passes 1 and "Week"; an index outside items would throw.
                dialogBuilder.onItemClick(i, items[i]);
            }
        });
        // Cancelling the dialog other than through its cancel button, such as with back or an
        // outside tap, also reaches the builder's onCancel through CancelListenerAdapter kind 0.
        showBottomChooseDialog.setOnCancelListener(new CancelListenerAdapter(dialogBuilder, 0));
        return new Response<>(dialogBuilder.buildDialog(showBottomChooseDialog));
    }

    @Override
    public Response<IDialog> getLoadingDialog(@NonNull DialogBuilder dialogBuilder) {
        LoadingDialog loadingDialog = new LoadingDialog(dialogBuilder.getContext());
        // A title wins over content, so content is shown only when there is no title. For example,
        // title "Saving" with content "Wait" shows only "Saving".
        if (!TextUtils.isEmpty(dialogBuilder.getTitle())) {
            loadingDialog.setLoadingTitle(dialogBuilder.getTitle());
        } else if (!TextUtils.isEmpty(dialogBuilder.getContent())) {
            loadingDialog.setLoadingTips(dialogBuilder.getContent());
        }
        return new Response<>(dialogBuilder.buildDialog(loadingDialog));
    }

    @Override
    public Response<IProgressDialog> getProgressDialog(@NonNull DialogBuilder dialogBuilder, boolean showProgressTxt) {
        ProgressDialog progressDialog = new ProgressDialog(dialogBuilder.getContext());
        // The cancel button is shown only when the builder has cancel text.
        if (TextUtils.isEmpty(dialogBuilder.getCancel())) {
            progressDialog.isShowCancel(false);
        } else {
            progressDialog.isShowCancel(true);
        }
        // The flag is inverted because the view method takes a hide flag rather than a show flag.
        progressDialog.hideProgressTxt(!showProgressTxt);
        // Cancel handling is delegated to MultiCallbackDispatcher with kind 5 and the builder as
        // its target.
        progressDialog.setOnCancelListener(new MultiCallbackDispatcher(dialogBuilder, 5));
        return new Response<>(dialogBuilder.buildProgressDialog(progressDialog));
    }

    @Override
    public Response<IToast> getToast() {
        // Each call returns a new ToastAdapter.
        return new Response<>(new ToastAdapter());
    }
}
