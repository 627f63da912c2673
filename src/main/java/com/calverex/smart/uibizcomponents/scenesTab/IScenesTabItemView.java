package com.calverex.smart.uibizcomponents.scenesTab;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.calverex.smart.uibizcomponents.scenesTab.bean.ScenesTabItemFeatureBean;
import com.calverex.smart.widget.ThingSimpleDraweeView;
import com.calverex.smart.widget.ThingTextView;

/**
 * A tap-to-run scene shown as a tab on the home dashboard: its icon and its name, themed by the
 * feature bean.
 */
public interface IScenesTabItemView {
    @Nullable
    ScenesTabItemFeatureBean getFeature();

    @Nullable
    ThingSimpleDraweeView getSceneIcon();

    @Nullable
    ThingTextView getSceneTextView();

    void setIconImageURI(Uri uri);

    void setSceneIconColorFilter(int filterColor);

    void setContent(String content);

    void setBackground(Drawable background);

    void setBackgroundColor(int color);
}
