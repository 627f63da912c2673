package com.calverex.smart.uibizcomponents.sceneAutoCard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A device icon of an automation card with an optional small status badge (e.g. "device removed")
 * at its bottom right.
 */
public class ThingStatusImageView extends FrameLayout {

    private final SimpleDraweeView mainImage;
    private final SimpleDraweeView statusImage;

    public ThingStatusImageView(Context context) {
        this(context, null);
    }

    public ThingStatusImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mainImage = new SimpleDraweeView(context);
        addView(mainImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statusImage = new SimpleDraweeView(context);
        statusImage.setVisibility(GONE);
        int badge = Math.round(10 * getResources().getDisplayMetrics().density);
        addView(statusImage, new LayoutParams(badge, badge, Gravity.BOTTOM | Gravity.END));
    }

    public void setMainImage(@Nullable String url) {
        mainImage.setImageURI(url);
    }

    public void setMainImage(@DrawableRes int res) {
        if (res != 0) {
            mainImage.setActualImageResource(res);
        } else {
            mainImage.setImageURI((String) null);
        }
    }

    public void setStatusIcon(@Nullable String url) {
        statusImage.setImageURI(url);
    }

    public void setStatusIcon(@DrawableRes int res) {
        if (res != 0) {
            statusImage.setActualImageResource(res);
        }
    }

    public void setStatusVisible(boolean visible) {
        statusImage.setVisibility(visible ? VISIBLE : GONE);
    }
}
