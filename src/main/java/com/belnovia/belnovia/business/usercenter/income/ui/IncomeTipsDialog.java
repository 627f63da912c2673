/*
 * Centred dialog showing a title, a message and one action button, with an optional icon beside
 * the button text. Callers set the public fields before showing it, because onContentViewCreated
 * copies them into the views once the content is created. The close control gets an
 * IncomeTipsClickListener of type 0 and the action button one of type 1.
 */
package com.belnovia.belnovia.business.usercenter.income.ui;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.belnovia.belnovia.R;

/**
 * 提示对话框
 */
public class IncomeTipsDialog extends BaseDialogFragment {

    public static final int DEFAULT_FLAG = 0;


    /**
     * 弹窗标题
     */
    public String title;

    /**
     * 弹窗内容
     */
    public String message;

    /**
     * 按钮文字
     */
    public String buttonText;

    /**
     * 是否展示icon
     */
    public boolean showIcon;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_income_tips;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        IconFontTextView btnClose = contentView.findViewById(R.id.btn_income_tips_close);
        btnClose.setOnClickListener(new IncomeTipsClickListener(this, 0));

        AppCompatTextView tvTitle = contentView.findViewById(R.id.tv_income_tips_title);
        AppCompatTextView tvMessage = contentView.findViewById(R.id.tv_income_tips_message);
        LinearLayoutShape llButton = contentView.findViewById(R.id.ll_income_tips);
        IconFontTextView ivIcon = contentView.findViewById(R.id.iv_income_button_icon);
        AppCompatTextView tvButtonTxt = contentView.findViewById(R.id.btn_income_tips);

        tvTitle.setText(title);
        tvMessage.setText(message);
        tvButtonTxt.setText(buttonText);

        // showIcon true shows the icon; false removes it from the layout with GONE.
        if (showIcon) {
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        llButton.setOnClickListener(new IncomeTipsClickListener(this, 1));
    }

    /**
     * 按钮点击
     */
    public interface OnClickButtonListener {
        void onButtonClick();
    }

    /**
     * Set by the caller; IncomeCashOutActivity installs an IncomeTipsHandler here.
     */
    public IncomeTipsDialog.OnClickButtonListener buttonListener;

}
