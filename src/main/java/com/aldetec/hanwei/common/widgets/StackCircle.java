package com.aldetec.hanwei.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;

import java.util.List;

/**
 * A row of user avatars laid over each other from left to right, ended by an "add" icon (a free
 * place, e.g. to invite someone).
 */
public class StackCircle extends LinearLayout {

    private static final int AVATAR_DP = 28;
    private static final int OVERLAP_DP = 8;

    public StackCircle(Context context) {
        this(context, null);
    }

    public StackCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows one avatar per url (placeholderResId while loading or when a url fails), then the
     * add icon. Replaces what was shown before.
     */
    public void setData(List<String> avatarUrls, int placeholderResId, int addIconResId) {
        removeAllViews();
        if (avatarUrls != null) {
            for (String url : avatarUrls) {
                ImageView avatar = newCircle();
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = avatar;
                builder.url = url;
                builder.placeholderResId = placeholderResId;
                builder.errorResId = placeholderResId;
                new ImageLoaderOptions(builder).load();
                addView(avatar);
            }
        }
        ImageView add = newCircle();
        add.setImageResource(addIconResId);
        addView(add);
    }

    private ImageView newCircle() {
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (AVATAR_DP * density);
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams params = new LayoutParams(size, size);
        if (getChildCount() > 0) {
            params.leftMargin = -(int) (OVERLAP_DP * density);
        }
        view.setLayoutParams(params);
        return view;
    }
}
