/*
 * A bottom-anchored dialog lists tappable text rows, with an optional alert line above them and a
 * cancel button. The setters only store values and return the sheet for chaining. show rebuilds
 * the rows from those stored values every time before displaying. A row tap reports its index to
 * the OnTapListener and then dismisses; the cancel button only dismisses.
 */
package com.calverex.smart.plugin.tuniinteractionmanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calverex.smart.plugin.tuniinteractionmanager.R;
import com.calverex.smart.widget.ThingTextView;

import java.util.List;

public class ThingActionSheet extends Dialog {
    private String alertText = null;
    private List<String> items = null;
    @ColorInt
    private int itemTextColor;
    /**
     * Per-row colors by index. A null list, or one shorter than items, leaves the remaining rows
     * in itemTextColor.
     */
    private List<Integer> itemTextColors = null;
    private OnTapListener onTapListener;
    /**
     * Holds the rows. Its last child stays in place, and every new view is inserted just before
     * it.
     */
    private final LinearLayout container;
    private final ThingTextView alertTextView;

    public ThingActionSheet(@NonNull Context context) {
        super(context);
        setContentView(R.layout.thing_action_sheet);
        container = findViewById(R.id.container);
        alertTextView = findViewById(R.id.alertTextView);
        findViewById(R.id.cancelButton).setOnClickListener(view -> {
            dismiss();
        });
        itemTextColor = ContextCompat.getColor(context, R.color.thing_theme_color_b1_n1);

        Window window = getWindow();

        if (window != null) {
            // These attributes replace the window's flags with FLAG_DIM_BEHIND alone, since the
            // flags are assigned rather than combined.
            WindowManager.LayoutParams params = window.getAttributes();
            if (params == null) {
                params = new WindowManager.LayoutParams();
            }
            // 背景变暗
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // 背景透明度
            params.dimAmount = 0.6f;
            // The sheet is anchored to the bottom at full width; setWidth can change the width
            // later.
            params.gravity = Gravity.BOTTOM;

            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.windowAnimations = R.style.ActionSheetAnimation;

            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.drawable.thing_action_sheet_background);
        }
    }

    private void setupViews() {
        // offset is 1 when the alert text is shown and 0 otherwise. It decides where old rows are
        // cleared from and whether the first row gets a divider.
        int offset = 0;
        if (alertTextView != null) {
            if (alertText != null && alertText.length() > 0) {
                offset = 1;
                alertTextView.setVisibility(View.VISIBLE);
                alertTextView.setText(alertText);
            } else {
                alertTextView.setVisibility(View.GONE);
            }
        }

        // 移除旧的 Items
        int childCount = container.getChildCount();
        // Clears the views left between offset and the last child by a previous show. For example,
        // offset 1 with 5 children removes index 1 three times, leaving the first and last
        // children.
        if (childCount > offset + 1) {
            for (int i = offset; i < childCount - 1; i++) {
                container.removeViewAt(offset);
            }
        }

        // 添加新的 Items
        if (items == null || items.size() == 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // A hairline divider precedes every row except the first when no alert text is shown,
            // so rows are separated from each other and from the alert text.
            if ((i == 0 && offset != 0) || (i > 0)) {
                // 分隔线
                View divider = new View(getContext());
                int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getContext().getResources().getDisplayMetrics());
                divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.thing_theme_color_b6_n7));
                divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight));
                container.addView(divider, container.getChildCount() - 1);
            }
            ThingTextView item = (ThingTextView) LayoutInflater.from(getContext()).inflate(R.layout.thing_action_sheet_item, container, false);
            item.setText(items.get(i));
            int textColor = itemTextColor;
            // When itemTextColors is null or too short, the exception is caught and the row keeps
            // itemTextColor. For example, three items with two colors give the third row
            // itemTextColor.
            try {
                textColor = itemTextColors.get(i);
            } catch (Exception e) {
                //  do nothing
            }
            item.setTextColor(textColor);
            container.addView(item, container.getChildCount() - 1);

            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTapListener != null) {
                        onTapListener.onTap(index);
                    }
                    // The sheet is dismissed after every row tap, whether or not a listener is
                    // set.
                    dismiss();
                }
            });

            // After the last row, a 7dp bar in the b1 theme color is added just before the final
            // kept child.
            if (i == items.size() - 1) {
                // 分隔栏
                View divider = new View(getContext());
                int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.0f, getContext().getResources().getDisplayMetrics());
                divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.thing_theme_color_b1));
                divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
                container.addView(divider, container.getChildCount() - 1);
            }
        }
    }

    @ViewDebug.ExportedProperty(category = "layout", mapping = {
            @ViewDebug.IntToString(from = ViewGroup.LayoutParams.MATCH_PARENT, to = "MATCH_PARENT"),
            @ViewDebug.IntToString(from = ViewGroup.LayoutParams.WRAP_CONTENT, to = "WRAP_CONTENT")
    })
    public ThingActionSheet setWidth(int width) {
        // Width is in pixels or MATCH_PARENT/WRAP_CONTENT and overrides the full width set in the
        // constructor. The annotation only labels those two constants in view debugging output.
        if (getWindow() == null) return this;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        getWindow().setAttributes(attributes);
        return this;
    }

    @Override
    public void show() {
        // Rows are rebuilt on every show, so setters called between shows take effect the next
        // time the sheet is shown.
        setupViews();
        super.show();
    }

    public ThingActionSheet setAlertText(@Nullable String alertText) {
        this.alertText = alertText;
        return this;
    }

    public ThingActionSheet setItemTextColor(@ColorInt int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    public ThingActionSheet setItemTextColors(@Nullable List<Integer> itemTextColors) {
        this.itemTextColors = itemTextColors;
        return this;
    }

    public ThingActionSheet setItems(@Nullable List<String> items) {
        this.items = items;
        return this;
    }

    public ThingActionSheet setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
        return this;
    }

    public interface OnTapListener {
        /**
         * index is the zero-based position in the list passed to setItems.
         */
        void onTap(int index);
    }
}
