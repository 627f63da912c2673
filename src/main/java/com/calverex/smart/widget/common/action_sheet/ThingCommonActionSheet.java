package com.calverex.smart.widget.common.action_sheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.widget.common.action_sheet.api.IThingCommonActionSheet;

import java.util.ArrayList;
import java.util.List;

/** The app's action sheet: one row per option and a cancel row under them. Made with {@link Builder}. */
public class ThingCommonActionSheet extends Dialog implements IThingCommonActionSheet {
    private static final int ROW_HEIGHT_DP = 56;

    private ThingCommonActionSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** A sheet cancelled by the back key or a touch outside closes as its cancel row does. */
    public static void handleCancel(ThingCommonActionSheet sheet, DialogInterface dialog) {
        sheet.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final List<CharSequence> options = new ArrayList<>();
        private IThingCommonActionSheet.OnSelectListener listener;
        private boolean allCaps = true;
        private CharSequence cancelText;
        private IThingCommonActionSheet.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOptions(List<? extends CharSequence> options, IThingCommonActionSheet.OnSelectListener listener) {
            this.options.clear();
            this.options.addAll(options);
            this.listener = listener;
            return this;
        }

        /** Whether the option texts are shown in capitals. */
        public Builder setOptionsAllCaps(boolean allCaps) {
            this.allCaps = allCaps;
            return this;
        }

        /** The text of the cancel row (the system's "Cancel" when not set). */
        public Builder setCancelButton(CharSequence text) {
            this.cancelText = text;
            return this;
        }

        public Builder setOnCancelListener(IThingCommonActionSheet.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public ThingCommonActionSheet create() {
            ThingCommonActionSheet sheet = new ThingCommonActionSheet(context);
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(Color.WHITE);
            for (int i = 0; i < options.size(); i++) {
                final int which = i;
                final CharSequence title = options.get(i);
                TextView row = row(title, density);
                row.setOnClickListener(v -> {
                    sheet.dismiss();
                    if (listener != null) {
                        listener.onSelect(sheet, which, title);
                    }
                });
                content.addView(row);
            }
            View gap = new View(context);
            gap.setBackgroundColor(0xFFF2F2F2);
            content.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (8 * density)));
            TextView cancel = row(cancelText != null ? cancelText : context.getString(android.R.string.cancel), density);
            cancel.setOnClickListener(v -> sheet.cancel());
            if (cancelListener != null) {
                sheet.setOnCancelListener(dialog -> cancelListener.onCancel(sheet));
            }
            content.addView(cancel);
            sheet.setContentView(content);
            Window window = sheet.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            return sheet;
        }

        public ThingCommonActionSheet show() {
            ThingCommonActionSheet sheet = create();
            sheet.show();
            return sheet;
        }

        private TextView row(CharSequence text, float density) {
            TextView row = new TextView(context);
            row.setText(text);
            row.setAllCaps(allCaps);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(16);
            row.setTextColor(0xE6000000);
            row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ROW_HEIGHT_DP * density)));
            return row;
        }
    }
}
