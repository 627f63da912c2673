/*
 * Shows a bottom-sheet prompt that asks the user to set a payment password. It shows either
 * tipsText or the layout's default text. Close and the setting button both go to
 * PayTipsClickListener, with codes 0 and 1.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;

/**
 * Description：设置支付密码提示弹窗
 */
public class OrderSettingPayTipsDialog extends BaseDialogFragment {
    public static final int DEFAULT_CODE = 0;

    /**提示语**/
    public String tipsText;

    /**
     *  设置监听
     */
    public OnClickSettingListener listener;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_confirm_order_pay_tips;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onContentViewCreated(View contentView) {

        IconFontTextView closeView = contentView.findViewById(R.id.tv_app_pay_tips_close);
        AppCompatTextView tipsView = contentView.findViewById(R.id.tv_app_order_setting_pwd_dec);
        SuperButton settingButton = contentView.findViewById(R.id.tv_app_pay_tips_setting);

        // tipsText is read only here, so it must be set before the view is created; null or empty
        // keeps the text from the layout.
        if (!TextUtils.isEmpty(tipsText)) {
            tipsView.setText(tipsText);
        }

        // One listener class handles both buttons; the code passed, 0 for close and 1 for setting,
        // tells them apart.
        closeView.setOnClickListener(new PayTipsClickListener(this, 0));
        settingButton.setOnClickListener(new PayTipsClickListener(this, 1));

    }

    // 设置回调
    public interface OnClickSettingListener {
        void onSettingClick();
    }
}
