/*
 * A segmented selector with up to three text options in a rounded, tinted bar. setOperators fills
 * the labels, and a tap or setCurrentPosition marks one position as selected, giving it a
 * highlight drawable and the selected text color while the others get no background and the
 * unselected color. The theme color, taken from the scb_background_theme_color attribute or set
 * later through setBackgroundThemeColor, tints the bar background and sets the unselected text
 * color. Taps are reported to the select listener together with the index 0, 1 or 2.
 */
package com.calverex.smart.uispecs.component.iviewImpl;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.iview.IOperatorView;

import java.util.ArrayList;
import java.util.List;

public class SingleChooseBar extends RelativeLayout implements IOperatorView, View.OnClickListener {
    private Context mContext;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private View mRootview;
    private int selectedTextColor;
    private int unSelectedTextColor;
    /**
     * setOperators keeps the caller's list object itself, and it may be null, in which case
     * resetView leaves the labels untouched.
     */
    private List<String> operatos = new ArrayList<>();
    private OnSelectListener mOnSelectListener;
    /**
     * -1 means no selection yet; getCurrentPosition returns it until a tap or a call to
     * setCurrentPosition.
     */
    private int currenytPos = -1;

    public SingleChooseBar(Context context) {
        super(context);
        initView(context, null);
    }

    public SingleChooseBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // With a non-null root, inflate attaches the layout and returns the root, so mRootview is
        // this view itself, and the background and tint are applied to the whole bar.
        mRootview = LayoutInflater.from(context).inflate(R.layout.uispecs_layout_single_choose_bar, this);
        mRootview.setBackgroundResource(R.drawable.uispecs_bg_operators_radius8);

        // In the one-argument constructor attrs is null, so the attribute is missing and the theme
        // color b6 is used.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SingleChooseBar);
        int defaultThemeColor = ta.getColor(R.styleable.SingleChooseBar_scb_background_theme_color,
                ContextCompat.getColor(context,R.color.thing_theme_color_b6));
        ta.recycle();
        setBackgroundThemeColor(defaultThemeColor);

        tv1 = mRootview.findViewById(R.id.tv_1);
        tv2 = mRootview.findViewById(R.id.tv_2);
        tv3 = mRootview.findViewById(R.id.tv_3);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);

        // The selected color comes from a fixed resource and does not change with the theme color.
        selectedTextColor = ContextCompat.getColor(context,R.color.thing_theme_color_m1_n1);
        unSelectedTextColor = ThingTheme.INSTANCE.CustomColor(defaultThemeColor).getN2();

    }

    @Override
    public void setOperators(List<String> operators) {
        this.operatos = operators;
        resetView();
    }

    @Override
    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    @Override
    public int getCurrentPosition() {
        return currenytPos;
    }

    @Override
    public void setCurrentPosition(int position) {
        setMode(position);
    }

    private void resetView(){
        // With one label the second and third options are hidden, with two the third is hidden,
        // and with three or more the first three are shown while the extra entries are ignored; an
        // empty or null list changes nothing.
        if (operatos != null && !operatos.isEmpty()) {
            if (operatos.size() == 1) {
                tv1.setText(operatos.get(0));
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
            } else if (operatos.size() == 2) {
                tv1.setText(operatos.get(0));
                tv2.setText(operatos.get(1));
                tv3.setVisibility(View.GONE);
            } else {
                tv1.setText(operatos.get(0));
                tv2.setText(operatos.get(1));
                tv3.setText(operatos.get(2));
            }
        }
    }


    private void setMode(int position) {
        // The position is stored before the switch, so a value outside 0..2 is still returned by
        // getCurrentPosition but changes no styling; for example setCurrentPosition(5) keeps the
        // old highlight and reports 5.
        currenytPos = position;
        switch (position) {
            case 0:
                setSelectMode(tv1);
                setUnSelectMode(tv2);
                setUnSelectMode(tv3);
                break;

            case 1:
                setUnSelectMode(tv1);
                setSelectMode(tv2);
                setUnSelectMode(tv3);
                break;

            case 2:
                setUnSelectMode(tv1);
                setUnSelectMode(tv2);
                setSelectMode(tv3);
                break;
        }
    }

    private void setSelectMode(TextView tv) {
        tv.setBackgroundResource(R.drawable.uispecs_single_choose_bar_select_bg);
        tv.setTextColor(selectedTextColor);

    }

    private void setUnSelectMode(TextView tv) {
        // Removes the background entirely, which also drops the highlight drawable set by
        // setSelectMode.
        tv.setBackground(null);
        tv.setTextColor(unSelectedTextColor);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_1) {
            // The listener runs before setMode, so inside onSelect getCurrentPosition still gives
            // the previous position.
            if (mOnSelectListener != null) {
                mOnSelectListener.onSelect(0);
            }
            setMode(0);

        } else if (v.getId() == R.id.tv_2) {
            if (mOnSelectListener != null) {
                mOnSelectListener.onSelect(1);
            }
            setMode(1);

        } else if (v.getId() == R.id.tv_3) {
            if (mOnSelectListener != null) {
                mOnSelectListener.onSelect(2);
            }
            setMode(2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setBackgroundThemeColor(int themeColor) {
        ThingTheme theme = ThingTheme.INSTANCE;
        int defaultColor7 = theme.greyColor(themeColor);
        ViewCompat.setBackgroundTintList(mRootview,ColorStateList.valueOf(defaultColor7));
        ViewCompat.setBackgroundTintMode(mRootview,PorterDuff.Mode.SRC_IN);
        // The new color is only stored; options that are already unselected keep their old text
        // color until the next setMode.
        unSelectedTextColor = theme.CustomColor(themeColor).getN2();
    }
}
