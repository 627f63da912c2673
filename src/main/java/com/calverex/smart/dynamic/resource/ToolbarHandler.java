/*
 * Replaces a Toolbar's inflated title with the string resource named in its layout attributes, and
 * records that resource id on the view. transform passes through null views and views that are not
 * Toolbars unchanged. For other views it scans every attribute for either title name and hands any
 * resolved reference id to setTitle.
 */
package com.calverex.smart.dynamic.resource;

import android.util.AttributeSet;
import android.view.View;
import android.widget.Toolbar;

import com.calverex.smart.dynamic.resource.api.ViewAttributesHandler;

import java.util.Objects;

class ToolbarHandler implements ViewAttributesHandler {
    private static final String ATTRIBUTE_ANDROID_TITLE = "android:title";
    private static final String ATTRIBUTE_TITLE = "title";

    @Override
    public View transform(View view, AttributeSet attrs) {
        if (view == null || !getViewType().isInstance(view)) {
            return view;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attr = attrs.getAttributeName(i);
            Objects.requireNonNull(attr);
            if (attr.equals(ATTRIBUTE_ANDROID_TITLE)
                    || attr.equals(ATTRIBUTE_TITLE)) {
                String value = attrs.getAttributeValue(i);
                // Only references such as "@string/x" are applied; a literal title is left as
                // inflated. getAttributeResourceValue returns the default 0 when the attribute
                // holds no resource id.
                if (value!=null && value.startsWith("@")) {
                    int titleId = attrs.getAttributeResourceValue(i, 0);
                    setTitle(view, titleId);
                }
            }
        }
        return view;
    }

    @Override
    public Class<? extends View> getViewType() {
        return Toolbar.class;
    }

    private void setTitle(View view, int titleResId) {
        Toolbar toolbar = (Toolbar) view;
        toolbar.setTitle(titleResId);
        // The title id is stored on the view under the key R.id.resource_id_tag.
        view.setTag(R.id.resource_id_tag, titleResId);
    }
}
