/*
 * Builds a dialog that cannot be cancelled, whose title, content and button layout come from
 * public fields set before it is shown. A non-empty singleButtonText shows the single button with
 * that text and hides the two-button row; otherwise the give-up and read-again pair is shown. Each
 * of the three buttons routes its click to IcStoreFailedDialogClickListener with its own code.
 */
package com.belnovia.belnovia.business.icstore.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;

/**
 * IC卡集点失败弹窗
 */

public class IcStoreFailedDialog extends BaseDialogFragment {

    /**
     * The click code for the give-up button. Read-again uses 1 and the single button uses 2.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Like title and singleButtonText, this is read only in onContentViewCreated, so later changes
     * do not update a dialog already built.
     */
    public String content;

    /**
     * 单按钮接口，单按钮时触发
     */
    public OnClickSingleListener singleListener;

    /**
     * 重读按钮接口，双按钮时触发
     */
    public OnClickAgainListener againListener;

    public String title;

    public String singleButtonText;

    @Override
    public final int getLayoutId() {
        return R.layout.app_ic_store_read_failed;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View view) {
        // Back-press cancel and outside touch are both disabled, so the dialog closes only through
        // a button. The null check is needed because getDialog may return null.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        AppCompatTextView tvTitle = view.findViewById(R.id.tv_ic_store_failed_title);
        SuperButton tvSingleBtn = view.findViewById(R.id.tv_ic_store_single_btn);
        SuperButton btnGiveUp = view.findViewById(R.id.btn_ic_store_give_up);
        SuperButton btnAgain = view.findViewById(R.id.btn_ic_store_again);
        AppCompatTextView tvContent = view.findViewById(R.id.tv_ic_store_failed_content);
        LinearLayoutCompat llButton = view.findViewById(R.id.ll_ic_store_button);
        btnGiveUp.setOnClickListener(new IcStoreFailedDialogClickListener(this, DEFAULT_CODE));
        btnAgain.setOnClickListener(new IcStoreFailedDialogClickListener(this, 1));
        tvSingleBtn.setOnClickListener(new IcStoreFailedDialogClickListener(this, 2));
        // A null or empty content or title keeps the layout's default text.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // For example, singleButtonText "OK" shows one button reading OK and hides the row. An
        // empty string or null shows the row instead.
        if (!TextUtils.isEmpty(singleButtonText)) {
            tvSingleBtn.setVisibility(View.VISIBLE);
            llButton.setVisibility(View.GONE);
            tvSingleBtn.setText(singleButtonText);
        } else {
            llButton.setVisibility(View.VISIBLE);
            tvSingleBtn.setVisibility(View.GONE);
        }
    }

    public interface OnClickSingleListener {
        /**
         * 单击单按钮
         */
        void clickSingle();
    }

    /**
     * 重读按钮接口，双按钮时触发
     */
    public interface OnClickAgainListener {
        /**
         * 单击再次读卡
         */
        void clickAgain();
    }
}
