package com.calverex.smart.ipc.panel.api.dialog.service;

import androidx.annotation.NonNull;

import com.calverex.smart.ipc.panel.api.base.mircoservice.Response;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog;
import com.calverex.smart.ipc.panel.api.dialog.IToast;

/** Builds the camera panel's dialogs and toast from DialogBuilders; a Response not consumed falls back to the default. */
public interface ICameraDialogMicroService {
    Response<IDialog> getConfirmAndCancelDialog(@NonNull DialogBuilder dialogBuilder);

    Response<IDialog> getConfirmDialog(@NonNull DialogBuilder dialogBuilder);

    Response<IDialog> getInputDialog(@NonNull DialogBuilder<String> dialogBuilder);

    Response<IDialog> getListChooseDialog(@NonNull DialogBuilder dialogBuilder, String[] items);

    Response<IDialog> getLoadingDialog(@NonNull DialogBuilder dialogBuilder);

    Response<IProgressDialog> getProgressDialog(@NonNull DialogBuilder dialogBuilder, boolean showProgressTxt);

    Response<IToast> getToast();
}
