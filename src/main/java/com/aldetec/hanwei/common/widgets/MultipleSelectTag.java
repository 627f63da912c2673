package com.aldetec.hanwei.common.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldetec.hanwei.common.widgets.flowlayout.TagAdapter;
import com.aldetec.hanwei.common.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter tags (order types, point changes): a tap selects a tag, a second tap on it clears it.
 * With repeat select on, several tags can be selected; otherwise selecting one clears the others.
 * The listener gets the selected positions, in ascending order, after each tap.
 */
public class MultipleSelectTag extends TagFlowLayout {

    public interface OnSelectTagListener {
        void onSelectChanged(List list);
    }

    public final List<String> tags = new ArrayList<>();
    public final List<Integer> selected = new ArrayList<>();
    public boolean repeatSelect = true;
    public OnSelectTagListener selectChangedListener;

    public MultipleSelectTag(Context context) {
        super(context);
    }

    public MultipleSelectTag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRepeatSelect(boolean repeatSelect) {
        this.repeatSelect = repeatSelect;
    }

    public void setSelectChangedListener(OnSelectTagListener listener) {
        selectChangedListener = listener;
    }

    public void setData(List<String> data) {
        tags.clear();
        if (data != null) {
            tags.addAll(data);
        }
        selected.clear();
        setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(int position, String item) {
                return createTagView(position, item);
            }
        });
        setOnTagClickListener(new OnTagClickListener() {
            @Override
            public boolean onTagClick(int position) {
                toggle(position);
                return true;
            }
        });
    }

    /** Selects the first tag alone again, without telling the listener. */
    public void resetSelection() {
        selected.clear();
        if (!tags.isEmpty()) {
            selected.add(0);
        }
        refreshStates();
    }

    private void toggle(int position) {
        Integer index = position;
        if (selected.contains(index)) {
            selected.remove(index);
        } else {
            if (!repeatSelect) {
                selected.clear();
            }
            selected.add(index);
            java.util.Collections.sort(selected);
        }
        refreshStates();
        if (selectChangedListener != null) {
            selectChangedListener.onSelectChanged(new ArrayList<>(selected));
        }
    }

    private View createTagView(int position, String text) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setGravity(Gravity.CENTER);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int horizontal = dp(12);
        int vertical = dp(6);
        tag.setPadding(horizontal, vertical, horizontal, vertical);
        MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        tag.setLayoutParams(params);
        style(tag, selected.contains(position));
        return tag;
    }

    private void refreshStates() {
        for (int i = 0; i < getChildCount(); i++) {
            style((TextView) getChildAt(i), selected.contains(i));
        }
    }

    private void style(TextView tag, boolean isSelected) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        background.setColor(isSelected ? 0xFFFFEBEE : 0xFFF5F5F5);
        tag.setBackground(background);
        tag.setTextColor(isSelected ? 0xFFE53935 : 0xFF666666);
        tag.setSelected(isSelected);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
