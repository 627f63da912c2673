/*
 * Binds the normal title bar layout. bind looks up the label and the left and right icon views
 * under a root view, and the constructor stores them together with the root, which must be a
 * RelativeLayout. getRoot returns that root.
 */
package com.aldetec.hanwei.common.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.R;
import com.aldetec.hanwei.common.widgets.IconFontTextView;

/**
 * @Description: 普通标题栏的ViewBinding
 */
public final class CommonTitleBarNormalBinding implements ViewBinding  {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final IconFontTextView leftIcon;

    @NonNull
    public final IconFontTextView rightIcon;

    public CommonTitleBarNormalBinding(@NonNull RelativeLayout rootView,
                                        @NonNull TextView label,
                                        @NonNull IconFontTextView leftIcon,
                                        @NonNull IconFontTextView rightIcon) {
        this.rootView = rootView;
        this.label = label;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTitleBarNormalBinding bind(@NonNull View rootView) {

        int id;
        // Labeled block: each failed lookup breaks out while id still holds the ID that was not
        // found, so the error below can name it. On success the method returns from inside the
        // block.
        missingId:
        {
            id = R.id.common_title_bar_normal_label;
            TextView label = ViewBindings.findChildViewById(rootView, id);

            if (label == null) {
                break missingId;
            }

            id = R.id.common_title_bar_normal_left_icon;
            IconFontTextView leftIcon = ViewBindings.findChildViewById(rootView, id);

            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.common_title_bar_normal_right_icon;
            IconFontTextView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new CommonTitleBarNormalBinding((RelativeLayout) rootView, label, leftIcon, rightIcon);
        }

        // Reached only after a break. The numeric ID is turned into its resource name, so a
        // missing right icon reports the name of common_title_bar_normal_right_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
