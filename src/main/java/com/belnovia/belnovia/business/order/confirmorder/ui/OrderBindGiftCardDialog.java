/*
 * Shows a bottom-anchored dialog where the user enters a card code to bind a gift card.
 * onContentViewCreated finds the views, sets the fixed title and hint, attaches three indexed
 * click listeners and a text watcher, and observes the view model's bind result.
 * OrderBindGiftCardTextWatcher shows or hides clearIcon and resets warnText as the code is edited.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.viewmodel.OrderConfirmViewModel;

/**
 * 功能描述：绑定名气e卡/礼品提货卡弹窗对话框
 */
public class OrderBindGiftCardDialog extends BaseDialogFragment {
    public static final int DEFAULT_VALUE;
    /**
     * Implemented by callers through the nested interface; this class only declares the field and
     * never assigns it.
     */
    public OnClickBindListener bindListener;
    public OrderConfirmViewModel viewModel;
    public IconFontTextView clearIcon;//圆圈x-按钮
    public AppCompatEditText cardPasswordInput;//卡密-输入框
    public AppCompatTextView warnText;//提示文字

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_confirm_order_bind_zijing_cards_dialog;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        // Creating the provider with the dialog scopes the view model to this fragment, so it is
        // not shared with an activity-scoped OrderConfirmViewModel.
        viewModel = new ViewModelProvider(this).get(OrderConfirmViewModel.class);
        IconFontTextView closeIcon = contentView.findViewById(R.id.tv_app_bind_zijing_cards_close);
        TextView title = contentView.findViewById(R.id.tv_app_bind_gift_cards_title);
        clearIcon = contentView.findViewById(R.id.tv_app_bind_zijing_cards_clear);
        SuperButton ok = contentView.findViewById(R.id.tv_app_bind_zijing_cards_bottom_ok_btn);
        cardPasswordInput = contentView.findViewById(R.id.et_app_bind_zijing_cards_input);
        warnText = contentView.findViewById(R.id.tv_app_bind_zijing_cards_warn);
        title.setText("绑定名气e卡/礼品提货卡");
        cardPasswordInput.setHint("请输入卡密");

        // INVISIBLE keeps the warning's space in the layout, so showing a warning later does not
        // shift the input or the button.
        warnText.setVisibility(View.INVISIBLE);
        // The index passed to GiftCardBindClickListener tells apart the close icon, clear icon and
        // OK button, which all share one listener class.
        closeIcon.setOnClickListener(new GiftCardBindClickListener(this, 0));
        clearIcon.setOnClickListener(new GiftCardBindClickListener(this, 1));
        ok.setOnClickListener(new GiftCardBindClickListener(this, 2));
        // The watcher reads clearIcon and warnText, so both are assigned above before it is
        // attached.
        cardPasswordInput.addTextChangedListener(new OrderBindGiftCardTextWatcher(this));
        // The dialog is the lifecycle owner, so this observer is removed when the dialog is
        // destroyed.
        viewModel.bindGiftResult.observe(this, new ConfirmOrderObserver(this, 0));
    }

    public interface OnClickBindListener {
        void onBindClick();
    }
}
