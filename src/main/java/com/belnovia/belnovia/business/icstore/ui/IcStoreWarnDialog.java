/*
 * A centered warning dialog inflated from app_ic_store_warn. Its only wired control is
 * tv_open_nfc_confirm, whose clicks go to OnClickDelegate with code 28.
 */
package com.belnovia.belnovia.business.icstore.ui;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;

/**
 * 集点工程气警示窗
 */

public class IcStoreWarnDialog extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public static final int DEFAULT_CODE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.app_ic_store_warn;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View view) {
        // The ID is looked up inside the view passed in, so it resolves within this dialog's own
        // layout.
        AppCompatTextView tvConfirm = view.findViewById(R.id.tv_open_nfc_confirm);
        tvConfirm.setOnClickListener(new OnClickDelegate(this, 28));
    }
}
