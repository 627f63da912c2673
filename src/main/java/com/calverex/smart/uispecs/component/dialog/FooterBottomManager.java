/*
 * Single-button dialog footer that inflates its own layout and styles one text view with the given
 * color, size and optional bold. A click on that view calls the listener's confirm callback. The
 * dialog reference comes from getContentView in the base class, and the footer dismisses the
 * dialog only when onConfirm returns true.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.util.ViewUtil;

public class FooterBottomManager extends IFooterManager {
    private String confirm;
    private boolean isBold;
    private int txtColor;
    private float txtSize;

    public FooterBottomManager(Context activity, String confirm, BooleanConfirmAndCancelListener listener) {
        // Defaults are bold text, the title color resource and size 16, which TextView.setTextSize
        // reads in scaled pixels.
        this(activity, confirm, true, activity.getResources().getColor(R.color.uispecs_text_color_title), 16, listener);
    }

    public FooterBottomManager(Context activity, String confirm, boolean isBold, BooleanConfirmAndCancelListener listener) {
        // Keeps the size-16 default but uses a different color resource and lets the caller choose
        // bold.
        this(activity, confirm, isBold, activity.getResources().getColor(R.color.thing_theme_color_b4_n2), 16, listener);
    }

    public FooterBottomManager(Context activity, String confirm, boolean isBold, int txtColor, float txtSize, BooleanConfirmAndCancelListener listener) {
        super(activity, R.layout.uipsecs_layout_family_dialog_footer_bottom, listener);
        this.confirm = confirm;
        this.isBold = isBold;
        this.txtColor = txtColor;
        this.txtSize = txtSize;
        // Runs last so the styling fields above are already set when the view reads them.
        initView();
    }

    private void initView() {
        TextView tvConfirm = (TextView) mContentView.findViewById(R.id.tv);
        tvConfirm.setTextColor(txtColor);
        tvConfirm.setTextSize(txtSize);
        Paint paint = tvConfirm.getPaint();
        // Fake bold thickens the strokes through the paint instead of switching the typeface;
        // false leaves the paint as inflated.
        if (isBold) {
            paint.setFakeBoldText(true);
        }
        tvConfirm.setText(confirm);
        ViewUtil.preventRepeatedClick(tvConfirm, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Confirm always receives an empty string here, not content data. Clearing mDialog
                // after dismissal means later clicks still reach the listener but dismiss nothing.
                if (mListener != null &&
                        mListener.onConfirm("")) {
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
