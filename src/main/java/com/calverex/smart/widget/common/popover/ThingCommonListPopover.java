package com.calverex.smart.widget.common.popover;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.widget.common.popover.option.ThingCommonPopoverOption;
import com.calverex.smart.widget.common.popover.option.text.ThingCommonPopoverDefaultOptionLabelIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * A popover's content: its options one under another, each a row of text; a tap on a row tells the
 * item listener its place and text. The arrow settings say where the popover's arrow points
 * (orientation 0 above the list, 1 below; direction and right margin place it along the edge).
 */
public class ThingCommonListPopover extends LinearLayout {
    private final List<ThingCommonPopoverOption> options = new ArrayList<>();
    private IThingCommonPopoverItemListener itemClickListener;
    private int arrowOrientation;
    private int arrowDirection;
    private int arrowRightMargin;

    public ThingCommonListPopover(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
    }

    public void setItemClickListener(IThingCommonPopoverItemListener listener) {
        this.itemClickListener = listener;
    }

    public void setOptions(List<ThingCommonPopoverOption> newOptions) {
        options.clear();
        options.addAll(newOptions);
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        for (int i = 0; i < options.size(); i++) {
            final int position = i;
            final ThingCommonPopoverOption option = options.get(i);
            TextView row = new TextView(getContext());
            row.setText(option.getText());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            ThingCommonPopoverDefaultOptionLabelIcon label = option.getLabel();
            if (label != null) {
                if (label.getTextSize() > 0) {
                    row.setTextSize(TypedValue.COMPLEX_UNIT_PX, label.getTextSize());
                }
                row.setTextColor(label.getTextColor());
            }
            row.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, option.getText());
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public int getArrowOrientation() {
        return arrowOrientation;
    }

    public void setArrowOrientation(int arrowOrientation) {
        this.arrowOrientation = arrowOrientation;
    }

    public int getArrowDirection() {
        return arrowDirection;
    }

    public void setArrowDirection(int arrowDirection) {
        this.arrowDirection = arrowDirection;
    }

    public int getArrowRightMargin() {
        return arrowRightMargin;
    }

    public void setArrowRightMargin(int arrowRightMargin) {
        this.arrowRightMargin = arrowRightMargin;
    }
}
