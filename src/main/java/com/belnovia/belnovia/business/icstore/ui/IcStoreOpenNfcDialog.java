/*
 * A centered dialog asking the user to turn on NFC. Its confirm and cancel texts are wired to
 * IcStoreOpenNfcDialogClickListener with codes 0 and 1. confirmListener is a public field for
 * callers to set, and it is not invoked within this class.
 */
package com.belnovia.belnovia.business.icstore.ui;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;

/**
 * 用户未打开NFC权限弹窗
 */

public class IcStoreOpenNfcDialog extends BaseDialogFragment {

    public static final int DEFAULT_CODE = 0;

    /**
     * 确定按钮接口
     */
    public OnClickConfirmListener confirmListener;

    @Override
    public final int getLayoutId() {
        return R.layout.app_ic_store_open_nfc;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View view) {
        AppCompatTextView tvConfirm = view.findViewById(R.id.tv_open_nfc_confirm);
        AppCompatTextView tvCancel = view.findViewById(R.id.tv_open_nfc_cancel);
        // Confirm gets code 0 and cancel gets code 1. The listener separates the two taps by this
        // code alone.
        tvConfirm.setOnClickListener(new IcStoreOpenNfcDialogClickListener(this, DEFAULT_CODE));
        tvCancel.setOnClickListener(new IcStoreOpenNfcDialogClickListener(this, 1));
    }

    public interface OnClickConfirmListener {
        /**
         * 单击打开NFC开关
         */
        void clickConfirm();
    }
}
