package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;

/** Dialog title: one line of text, bold or normal. */
public class TitleManager extends ITitleManager {

    public TitleManager(Context context, String title, boolean isBold) {
        super(context, R.layout.uispecs_layout_family_dialog_title);
        TextView tvTitle = mContentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvTitle.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
    }
}
