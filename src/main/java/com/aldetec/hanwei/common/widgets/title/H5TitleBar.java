package com.aldetec.hanwei.common.widgets.title;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.R;
import com.aldetec.hanwei.common.widgets.IconFontTextView;

/**
 * The title bar of web pages: back on the left, a close icon beside it that shows once the page
 * has history, the page title and a right icon (hidden until used).
 */
public class H5TitleBar {

    public final View rootView;
    public final IconFontTextView leftIconView;
    public final IconFontTextView closeView;
    public final TextView labelView;
    public final IconFontTextView rightIconView;
    public View.OnClickListener leftIconClickListener;

    public H5TitleBar(final Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.common_title_bar_h5,
                (ViewGroup) activity.findViewById(R.id.ctb_common_title_bar), false);
        leftIconView = rootView.findViewById(R.id.common_title_bar_h5_left_icon);
        closeView = rootView.findViewById(R.id.common_title_bar_h5_close);
        labelView = rootView.findViewById(R.id.common_title_bar_h5_label);
        rightIconView = rootView.findViewById(R.id.common_title_bar_h5_right_icon);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setCloseVisibility(int visibility) {
        closeView.setVisibility(visibility);
    }
}
