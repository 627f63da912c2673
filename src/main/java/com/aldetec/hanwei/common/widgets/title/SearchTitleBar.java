package com.aldetec.hanwei.common.widgets.title;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.R;
import com.aldetec.hanwei.common.widgets.IconEditText;
import com.aldetec.hanwei.common.widgets.IconFontTextView;

/**
 * A title bar that switches between a title and a search field: back icon, title (label), the
 * search field (hidden at first), a right icon and a right text button (hidden until it gets
 * text). The back icon finishes the screen unless a screen sets its own listener.
 */
public class SearchTitleBar {

    public final View rootView;
    public final IconFontTextView leftIcon;
    public final TextView label;
    public final IconEditText searchBar;
    public final IconFontTextView rightIcon;
    public final TextView rightText;

    public SearchTitleBar(final Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.common_title_bar_search,
                (ViewGroup) activity.findViewById(R.id.ctb_common_title_bar), false);
        leftIcon = rootView.findViewById(R.id.common_title_bar_search_left_icon);
        label = rootView.findViewById(R.id.common_title_bar_search_label);
        searchBar = rootView.findViewById(R.id.common_title_bar_search_bar);
        rightIcon = rootView.findViewById(R.id.common_title_bar_search_right_icon);
        rightText = rootView.findViewById(R.id.common_title_bar_search_right_text);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    /**
     * The listener runs when the keyboard's search action is pressed in the search field.
     */
    public void setOnSearchListener(TextView.OnEditorActionListener listener) {
        searchBar.setOnEditorActionListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(listener);
    }

    public void hideRightIcon() {
        rightIcon.setVisibility(View.GONE);
    }

    public void hideRightText() {
        rightText.setVisibility(View.GONE);
    }
}
