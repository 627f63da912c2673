/*
 * Shows a centered dialog telling the user to phone customer service to close the account, and it
 * can be dismissed only through its confirm button, since outside touches and the back key are
 * blocked. The tip text is built from three Slice objects added in reading order: dark-gray lead
 * text, the blue phone number read from a string resource, and dark-gray closing text about
 * processing time.
 */
package com.belnovia.belnovia.business.setting.ui;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.aldetec.hanwei.common.widgets.spannabletextview.Slice;
import com.aldetec.hanwei.common.widgets.spannabletextview.callback.OnTextClick;
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
import com.belnovia.belnovia.R;

public class LogoutAccountMobileDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_logout_accout_mobile_dialog_fragment;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        getDialog().setCanceledOnTouchOutside(false);
        // consume the back key so it does not close the dialog
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key on both its down and up events; every other
                // key returns false and keeps its default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        ((TextView) contentView.findViewById(R.id.tv_confirm)).setOnClickListener(v -> dismiss());

        SpannableTextView spannableTextView = contentView.findViewById(R.id.tv_app_logout_account_mobile_tips_text);
        Slice.Builder tipsBuilder = new Slice.Builder("如需注销示例应用账户，可以致电");
        // Colors are ARGB ints with alpha 0xFF, so every slice is fully opaque.
        tipsBuilder.textColor = 0xFF353535;
        spannableTextView.addSlice(new Slice(tipsBuilder));
        // The phone number comes from a string resource rather than a literal, so changing it
        // needs no code edit.
        Slice.Builder mobileBuilder = new Slice.Builder(getResources().getString(R.string.setting_dialog_customer_service_mobile));
        mobileBuilder.textColor = 0xFF003399;
        mobileBuilder.clickListener = new OnTextClick() {
            @Override
            public void onTextClick() {

            }
        };
        spannableTextView.addSlice(new Slice(mobileBuilder));
        Slice.Builder handleBuilder = new Slice.Builder("，我们会有专人在7-15个工作日内为您处理。");
        handleBuilder.textColor = 0xFF353535;
        spannableTextView.addSlice(new Slice(handleBuilder));
        // applySlices runs once after the last addSlice, so all three slices are rendered together
        // in the order added.
        spannableTextView.applySlices();

    }


    @Override
    public final CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallBack() {
        return null;
    }
}
