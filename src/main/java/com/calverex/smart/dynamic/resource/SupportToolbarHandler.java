/*
 * Post-processes an inflated AndroidX Toolbar so that a title given as a resource reference is set
 * again through setTitle(int), with the resource id stored in the view's tag under
 * R.id.resource_id_tag. Null views and views that are not Toolbars are returned unchanged.
 */
package com.calverex.smart.dynamic.resource;

import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.dynamic.resource.api.ViewAttributesHandler;

import java.util.Objects;

class SupportToolbarHandler implements ViewAttributesHandler {

    private static final String ATTRIBUTE_TITLE = "title";
    private static final String ATTRIBUTE_APP_TITLE = "app:title";

    public SupportToolbarHandler() {
    }

    @Override
    public View transform(View view, AttributeSet attr) {
        if (view == null) {
            return view;
        }

        if (!getViewType().isInstance(view)) {
            return view;
        }

        // Both the plain and the app:-prefixed names are matched; a literal title such as
        // "Settings" does not start with "@" and keeps its inflated text.
        for (int i = 0; i < attr.getAttributeCount(); i++) {
            String attrName = attr.getAttributeName(i);

            // requireNonNull throws if the attribute set reports a null name.
            switch (Objects.requireNonNull(attrName)) {
                case ATTRIBUTE_APP_TITLE:
                case ATTRIBUTE_TITLE:
                    String attrValue = attr.getAttributeValue(i);
                    if (attrValue != null && attrValue.startsWith("@")) {
                        // Yields 0 if the attribute turns out not to be a resource reference.
                        int resId = attr.getAttributeResourceValue(i, 0);
                        setTitle(view, resId);
                    }
                    break;
            }
        }

        return view;
    }

    @Override
    public Class<? extends View> getViewType() {
        return Toolbar.class;
    }

    private void setTitle(View view, int resId) {
        ((Toolbar) view).setTitle(resId);
        view.setTag(R.id.resource_id_tag, resId);
    }

}
