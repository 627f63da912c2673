package com.belnovia.belnovia.widget.inputview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row that opens a picker: a label on the left, the chosen value on the right with an
 * arrow, and a divider under it. A tap on the row goes to the {@link OnClickRightListener}.
 */
public class SelectSingleView extends LinearLayout {

    public interface OnClickRightListener {
        void onClickRight();
    }

    public final TextView leftText;
    public final TextView rightText;
    public final View bottomLine;
    public OnClickRightListener onClickRightListener;

    public SelectSingleView(Context context) {
        this(context, null);
    }

    public SelectSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        row.setPadding(padding, padding, padding, padding);
        leftText = new TextView(context);
        leftText.setTextColor(0xFF333333);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightText = new TextView(context);
        rightText.setTextColor(0xFF666666);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setGravity(Gravity.END);
        row.addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView arrow = new TextView(context);
        arrow.setText("\u203A");
        arrow.setTextColor(0xFF999999);
        arrow.setPadding(dp(6), 0, 0, 0);
        row.addView(arrow);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottomLine = new View(context);
        bottomLine.setBackgroundColor(0xFFEEEEEE);
        addView(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickRightListener != null) {
                    onClickRightListener.onClickRight();
                }
            }
        });
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setBottomLine(boolean show) {
        bottomLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnClickRightListener(OnClickRightListener listener) {
        onClickRightListener = listener;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
