package com.calverex.smart.widget.common.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum;

/** The app's common toast: a text with a mark in the colour of its style, in the middle of the screen. */
public class ThingCommonToastManager {

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private static final int LONG_FROM_MS = 3000;

        private final Context context;
        private ThingCommonToastStyleEnum style = ThingCommonToastStyleEnum.ALARM;
        private CharSequence content;
        private int duration;

        Builder(Context context) {
            this.context = context;
        }

        public Builder style(ThingCommonToastStyleEnum style) {
            if (style != null) {
                this.style = style;
            }
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /** How long it shows, in milliseconds: from 3 s on it is a long toast. */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public void show() {
            if (context == null) {
                return;
            }
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout view = new LinearLayout(context);
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (16 * density);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(8 * density);
            view.setBackground(background);
            TextView mark = new TextView(context);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(style.getColor());
            mark.setBackground(dot);
            int dotSize = (int) (10 * density);
            LinearLayout.LayoutParams markParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            markParams.setMarginEnd((int) (8 * density));
            view.addView(mark, markParams);
            TextView text = new TextView(context);
            text.setText(content);
            text.setTextColor(0xFFFFFFFF);
            view.addView(text);
            Toast toast = new Toast(context.getApplicationContext());
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration >= LONG_FROM_MS ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
