/*
 * Single confirm-button footer whose label comes from the constructor. A click hands the attached
 * content manager's data to onConfirm, or an empty string when handleData has not supplied a
 * manager, and dismisses the dialog only if onConfirm returns true.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.util.ViewUtil;

public class FooterConfirmManager extends IFooterManager {
    private String confirm;

    public FooterConfirmManager(Context activity, BooleanConfirmAndCancelListener listener, String confirm) {
        super(activity, R.layout.uipsecs_item_family_dialog_footer_confirm, listener);
        this.confirm = confirm;
        // The base constructor has already inflated the layout, so mContentView is ready when
        // initView looks up the text view.
        initView();
    }

    private void initView() {
        TextView tvConfirm = (TextView) mContentView.findViewById(R.id.tv);
        tvConfirm.setText(confirm);
        ViewUtil.preventRepeatedClick(tvConfirm, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mListener != null &&
                        mListener.onConfirm(mContentManager == null ? "" : mContentManager.getData())) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
