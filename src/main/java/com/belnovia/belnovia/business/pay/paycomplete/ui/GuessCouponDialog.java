/*
 * Centered dialog that announces how many coupons the user received, putting the public
 * couponCount string into the title and an "x" count. couponCount must be set before the view is
 * created, or string concatenation shows "null" in both texts. The close icon and the main button
 * each get a PayCompleteClickListener holding this dialog, with code 0 for the icon and 1 for the
 * button.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;

public class GuessCouponDialog extends BaseDialogFragment {
    public String couponCount;

    @Override
    public final void onContentViewCreated(View view) {
        view.findViewById(R.id.iv_del).setOnClickListener(new PayCompleteClickListener(this, 0));
        TextView title = view.findViewById(R.id.tv_title);
        TextView count = view.findViewById(R.id.tv_count);
        title.setText("恭喜您获得猜购券" + couponCount  + "张");
        count.setText("x" + couponCount);
        view.findViewById(R.id.btn).setOnClickListener(new PayCompleteClickListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_fragment_guess_coupon;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }
}
