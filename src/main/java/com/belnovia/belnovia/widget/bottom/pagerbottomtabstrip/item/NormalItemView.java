package com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab with an icon over a label: the selected icon and checked text colour while checked, the
 * normal icon and default colour otherwise.
 */
public class NormalItemView extends BaseTabItem {

    public final ImageView iconView;
    public final TextView textView;
    public Drawable icon;
    public Drawable iconSelected;
    public int textDefaultColor = 0xFF999999;
    public int textCheckedColor = 0xFF333333;
    public boolean checked;

    public NormalItemView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        iconView = new ImageView(context);
        column.addView(iconView, new LinearLayout.LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        column.addView(textView);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setChecked(false);
    }

    public void setTextDefaultColor(int color) {
        textDefaultColor = color;
        setChecked(checked);
    }

    public void setTextCheckedColor(int color) {
        textCheckedColor = color;
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        iconView.setImageDrawable(checked ? iconSelected : icon);
        textView.setTextColor(checked ? textCheckedColor : textDefaultColor);
    }
}
