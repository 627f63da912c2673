/*
 * Dialog centred on screen that shows the app_goods_detail_appointment_success layout unchanged,
 * since onContentViewCreated binds no views and sets no listeners.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.dialog;

import android.view.Gravity;
import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;

public class AppointmentSuccessDialogFragment extends BaseDialogFragment {


    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_goods_detail_appointment_success;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
    }

}
