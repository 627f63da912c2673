package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;

/** Dialog title with a tip (message) under it; an empty title or tip is left out. */
public class TitleAndTipManager extends ITitleManager {

    public TitleAndTipManager(Context context, String title, String tip, boolean isBold) {
        super(context, R.layout.uispecs_layout_family_dialog_title_tip);
        TextView tvTitle = mContentView.findViewById(R.id.tv_title);
        TextView tvTip = mContentView.findViewById(R.id.tv_tip);
        tvTitle.setText(title);
        tvTitle.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTip.setText(tip);
        tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }
}
