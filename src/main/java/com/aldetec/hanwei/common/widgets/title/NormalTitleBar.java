package com.aldetec.hanwei.common.widgets.title;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldetec.hanwei.common.R;
import com.aldetec.hanwei.common.databinding.CommonTitleBarNormalBinding;
import com.aldetec.hanwei.common.widgets.IconFontTextView;

/**
 * The normal title bar: a back icon on the left, the title in the middle and an icon or text on
 * the right (hidden until a screen shows it). The back icon finishes the screen unless a screen
 * sets its own listener.
 */
public class NormalTitleBar {

    public final View rootView;
    public final TextView titleView;
    public final IconFontTextView leftIcon;
    public final IconFontTextView rightIcon;

    public NormalTitleBar(final Activity activity) {
        CommonTitleBarNormalBinding binding = CommonTitleBarNormalBinding.bind(
                LayoutInflater.from(activity).inflate(R.layout.common_title_bar_normal, new FrameLayout(activity), false));
        rootView = binding.rootView;
        titleView = binding.label;
        leftIcon = binding.leftIcon;
        rightIcon = binding.rightIcon;
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    public void hideLeftIcon() {
        leftIcon.setVisibility(View.GONE);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightIcon.setText(text);
    }

    public void setRightVisibility(int visibility) {
        rightIcon.setVisibility(visibility);
    }

    /**
     * @param size in sp
     */
    public void setRightTextSize(float size) {
        rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
