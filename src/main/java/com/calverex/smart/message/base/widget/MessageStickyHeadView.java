/*
 * Header row for a message list, with a title, an edit menu icon and a checkbox area.
 * setHeadMessage shows the checkbox area or the edit icon depending on the bean's own edit flag.
 * It then rebinds both click areas so that each tap hands that bean to the registered listener and
 * reports the click to the Sensors analytics helper. setHeadTitle turns the row into a plain title
 * by hiding both controls.
 */
package com.calverex.smart.message.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;

public class MessageStickyHeadView extends RelativeLayout {

    public TextView mTitle;

    public TextView mEditTv;

    public LinearLayout mSelectLayout;

    public CheckBoxWithAnim mSelectView;

    public ImageView mEditMenu;

    /**
     * Read at click time, so it may be set before or after setHeadMessage; while it is null, taps
     * are only tracked.
     */
    private onEditClickListener mOnEditClickListener;

    public MessageStickyHeadView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_message_header, this);

        mTitle = inflate.findViewById(R.id.tv_title);
        mEditTv = inflate.findViewById(R.id.tv_edit);
        mSelectLayout = inflate.findViewById(R.id.ll_message_select);
        mEditMenu = inflate.findViewById(R.id.iv_edit);
        mSelectView = inflate.findViewById(R.id.iv_select);
        // Keeps the checkbox from handling taps itself, so its checked state changes only through
        // setHeadMessage from the bean.
        mSelectView.setClickable(false);
    }

    public MessageStickyHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * New listeners are created on every call and capture this bean, so a tap always reports the
     * bean from the most recent bind.
     */
    public void setHeadMessage(final MessageStatusBean bean, boolean isEdit) {
        mTitle.setText(bean.getTitle());
        if (bean.isEdit()) {
            mSelectLayout.setVisibility(VISIBLE);
            mEditMenu.setVisibility(GONE);
            if (bean.isChecked()) {
                mSelectView.setChecked(true, false);
            } else {
                mSelectView.setChecked(false, false);
            }
        } else {
            mSelectLayout.setVisibility(GONE);
            mEditMenu.setVisibility(VISIBLE);
        }
        mSelectLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnEditClickListener != null) {
                    mOnEditClickListener.onClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mEditMenu.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnEditClickListener != null) {
                    mOnEditClickListener.onClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Click listeners from an earlier setHeadMessage stay attached, but both views are gone, so
     * they cannot be tapped.
     */
    public void setHeadTitle(CharSequence title) {
        mTitle.setText(title);
        mEditMenu.setVisibility(GONE);
        mSelectLayout.setVisibility(GONE);
    }

    public void setOnEditClickListener(onEditClickListener listener) {
        this.mOnEditClickListener = listener;
    }

    /**
     * Both the checkbox area and the edit icon call this one method, so the receiver sees only the
     * bean, not which control was tapped.
     */
    public interface onEditClickListener {
        void onClick(MessageStatusBean bean);
    }
}
