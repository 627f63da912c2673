/*
 * Shows a bottom-anchored dialog where the user types a card code to bind, backed by a
 * GiftCardViewModel scoped to this dialog. onCreateView asks for a title-less window,
 * onActivityCreated styles the window, and onViewCreated wires the views. The close, clear and
 * confirm controls share ZiJingCardDialogClickListener, told apart by the flags 0, 1 and 2 it
 * receives along with this dialog. Values from the view model's addResult go to
 * ConfirmOrderObserver with flag 1.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.giftcard.viewmodel.GiftCardViewModel;

/**
 * 绑定自晶卡弹框
 */
public class OrderBindZiJingCardDialog extends DialogFragment {

    /**
     * Looked up in onViewCreated and null until then.
     */
    public AppCompatEditText inputEditText;
    public AppCompatTextView warnText;
    public IconFontTextView clearIcon;
    /**
     * Flag for the close control; the clear and confirm controls pass the literals 1 and 2.
     */
    public static final int NO_FLAG = 0;
    public OnClickBindListener bindListener;
    public GiftCardViewModel viewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replaces the default dialog background with a transparent one and makes the window span
        // the screen width while wrapping its content height.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The edited attributes object has to be passed back through setAttributes before the
        // bottom gravity takes effect.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must run before any content is added to the window, so it happens here
        // before inflation; called later in onActivityCreated, it would throw.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.app_confirm_order_bind_zijing_cards_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this dialog, so it is cleared with the
        // dialog and is not shared with the host screen.
        viewModel = new ViewModelProvider(this).get(GiftCardViewModel.class);
        IconFontTextView closeView = (IconFontTextView) view.findViewById(R.id.tv_app_bind_zijing_cards_close);
        clearIcon = (IconFontTextView) view.findViewById(R.id.tv_app_bind_zijing_cards_clear);
        SuperButton okButton = (SuperButton) view.findViewById(R.id.tv_app_bind_zijing_cards_bottom_ok_btn);
        inputEditText = (AppCompatEditText) view.findViewById(R.id.et_app_bind_zijing_cards_input);
        warnText = (AppCompatTextView) view.findViewById(R.id.tv_app_bind_zijing_cards_warn);
        closeView.setOnClickListener(new ZiJingCardDialogClickListener(this,NO_FLAG));
        clearIcon.setOnClickListener(new ZiJingCardDialogClickListener(this,1));
        okButton.setOnClickListener(new ZiJingCardDialogClickListener(this,2));
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit shows the clear icon while any text is present and hides it once the
                // field is empty. It also blanks the warning, so an error message does not outlive
                // the input that caused it.
                if (editable.toString().length() > 0) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
                warnText.setText("");
            }
        });
        // Using getViewLifecycleOwner ties the subscription to the view: it stops when the view is
        // destroyed and is registered fresh if the view is re-created.
        viewModel.addResult.observe(getViewLifecycleOwner(), new ConfirmOrderObserver(this, 1));
    }

    /**
     * 绑定自晶卡dialog 监听
     */
    public interface OnClickBindListener {
        /**
         * 绑定回调
         */
        void onBindClick();
    }
}
