/*
 * Centered dialog, 310 dp wide, that shows the Spanned message held in content, with cancel and
 * confirm buttons handled by CoinCashDialogClickListener modes 0 and 1; confirmListener's
 * interface declares a no-argument onClick callback.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;

public class CoinCashDialogFragment extends BaseDialogFragment {

    public TextView contentTextView;
    public Spanned content;
    public ICoinCashDialogFragmentConfirmClickListener confirmListener;
    public static final int DEFAULT_VALUE = 0;

    public interface ICoinCashDialogFragmentConfirmClickListener {
        void onClick();
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        contentTextView = contentView.findViewById(R.id.tv_dialog_content);

        contentView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new CoinCashDialogClickListener(this, DEFAULT_VALUE));
        contentView.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new CoinCashDialogClickListener(this, 1));
        // Back presses and outside taps do not dismiss the dialog, so closing it is left to the
        // button handling.
        setCancelable(false);

        // content is copied into the view once here, so it must be set before the view is created;
        // later changes to the field are not shown.
        contentTextView.setText(this.content);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_coin_cash;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final int getDialogWidth() {
        return UiUtil.dp2px(getActivity(), 310.0f);
    }
}
