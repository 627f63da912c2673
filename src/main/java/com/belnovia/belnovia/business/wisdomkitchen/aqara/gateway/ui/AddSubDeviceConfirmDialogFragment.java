/*
 * Shows a confirm dialog with no title bar and a transparent window background, filling its title,
 * body and confirm-button text from the fragment arguments. A listener set directly on the field
 * takes priority, and the serialized listener in the arguments is only a fallback. Clicking
 * confirm calls the listener and then dismisses. If there are no arguments or no listener, the
 * button never gets a click handler.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;

import java.lang.ref.WeakReference;

/**
 * 温馨提示弹框 - 确认按钮点击返回监听
 */
public class AddSubDeviceConfirmDialogFragment extends DialogFragment {

    /**
     * Public so a caller can assign it before the dialog is shown; a non-null value here stops the
     * argument listener from being read.
     */
    public ConfirmDialogListener listener;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both window tweaks run before the layout is inflated, since the no-title feature has to
        // be requested before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));// 背景透明
        View rootView = inflater.inflate(R.layout.common_smart_home_confirm_dialog_fragment, container);

        TextView tvTitle = rootView.findViewById(R.id.tv_dialog_title);
        TextView tvContent = rootView.findViewById(R.id.tv_dialog_content);
        SuperButton btnConfirm = rootView.findViewById(R.id.btn_dialog_confirm);
        if (getArguments() != null) {
            String title = getArguments().getString("key_title");
            String content = getArguments().getString("key_content");
            String confirmMsg = getArguments().getString("key_confirm_msg");

            if (listener == null) {
                // The argument must hold a ConfirmDialogListener; any other serializable stored
                // under this key makes the cast throw.
                listener = (ConfirmDialogListener) getArguments().getSerializable("key_confirm_listener");
            }

            UiUtil.setTextOrEmpty(tvTitle, title);
            UiUtil.setTextOrEmpty(tvContent, content);
            // A null or empty confirm text leaves whatever label the layout gives the button.
            if (!TextUtils.isEmpty(confirmMsg)) {
                btnConfirm.setText(confirmMsg);
            }

            if (listener != null) {
                // The lambda reads the field when the click happens, and dismiss runs after the
                // callback, so the callback still sees the dialog showing.
                btnConfirm.setOnClickListener(v -> {
                    listener.onConfirmClick();
                    dismiss();
                });
            }
        }

        return rootView;
    }

    /**
     * The listener is held weakly, so keeping a builder around does not by itself keep the
     * listener reachable.
     */
    public static class Builder {
        public WeakReference<ConfirmDialogListener> listenerRef;
        public String title;
        public String content;
    }
}
