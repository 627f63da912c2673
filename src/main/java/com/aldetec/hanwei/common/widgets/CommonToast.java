/*
 * A centered short-duration toast whose view is inflated once, in the constructor, from a layout
 * with an icon-font view and a text view. setMessage switches between a text-only shape and an
 * icon-over-text shape by changing visibility, sizes and padding, and returns the toast so it can
 * be chained before show().
 */
package com.aldetec.hanwei.common.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aldetec.hanwei.common.R;
import com.syverio.commonutilslib.UiUtil;

public class CommonToast extends Toast {
    public Context context;
    public View layout;
    public IconFontTextView iconView;
    public TextView textView;

    public CommonToast(Context context) {
        super(context);
        this.context = context;
        if (layout == null) {
            layout = LayoutInflater.from(context).inflate(R.layout.common_toast_view, null);
            iconView = layout.findViewById(R.id.tv_common_toast_icon);
            textView = layout.findViewById(R.id.tv_common_toast_text);
            setGravity(Gravity.CENTER, 0, 0);
            setDuration(Toast.LENGTH_SHORT);
            setView(layout);
        }
    }

    /**
     * The argument is the icon text; a null or empty value selects the text-only shape, anything
     * else shows that icon. Each branch sets its own padding, but the icon branch fixes the text
     * width, while the text-only branch only caps it, so the two shapes differ in how the text
     * wraps.
     */
    public CommonToast setMessage(String icon) {
        if (icon == null || icon.length() == 0) {
            iconView.setVisibility(View.GONE);
            textView.setMaxWidth(UiUtil.dp2px(context, 225));
            // Padding is 16 dp on each side and 8 dp top and bottom, converted to pixels for the
            // current screen.
            layout.setPadding(UiUtil.dp2px(context, 16), UiUtil.dp2px(context, 8), UiUtil.dp2px(context, 16), UiUtil.dp2px(context, 8));
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setText(icon);
            textView.setWidth(UiUtil.dp2px(context, 144));
            textView.setMaxHeight(UiUtil.dp2px(context, 132));
            // No side padding here; width comes from the fixed 144 dp text width.
            layout.setPadding(0, UiUtil.dp2px(context, 16), 0, UiUtil.dp2px(context, 16));
        }
        return this;
    }

}
