/*
 * Turns row clicks into item callbacks: one shared View.OnClickListener reads the clicked row's
 * tag as a TextBean and passes it to the registered OnTextItemClickListener. The operator built
 * here installs that shared listener on a holder's itemView at bind time. Each click is also
 * reported to Sensors Data tracking.
 */
package com.calverex.smart.uispec.list.plug.text.clickable;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.calverex.smart.uispec.list.plug.text.TextBean;

public class Clickable implements IClickAble {
    private IOperator<AbsTextViewHolder> mOperator;
    /**
     * One listener instance serves every row; the clicked row is told apart only by its view tag.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (mOnTextItemClickListener != null) {
                // The tag must hold a TextBean or be null; null is passed through, and any other
                // type throws ClassCastException.
                mOnTextItemClickListener.onItemClick((TextBean) v.getTag());
            }
            // Tracking runs whether or not an item listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    private OnTextItemClickListener mOnTextItemClickListener = null;


    @Override
    public void setOnTextItemClickListener(OnTextItemClickListener mOnTextItemClickListener) {
        this.mOnTextItemClickListener = mOnTextItemClickListener;
    }

    @Override
    public IOperator generateOperator() {
        // Built once on first request and reused afterwards.
        if (mOperator == null) {
            mOperator = new IOperator<AbsTextViewHolder>() {
                @Override
                public void listenerBind(AbsTextViewHolder holder) {
                    holder.itemView.setOnClickListener(mOnClickListener);
                }
            };
        }
        return mOperator;
    }
}
