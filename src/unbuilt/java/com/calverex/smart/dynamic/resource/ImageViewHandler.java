/*
 * Post-processes inflated ImageViews. AppCompatImageButton and AppCompatImageView instances are
 * replaced by a new DynamicImageButton or DynamicImageView built from the same context and
 * attributes. Any src given as a resource reference is then set again and its id stored in the
 * view's tag under R.id.resource_id_tag. The returned view may therefore be a different object
 * from the one passed in; other ImageView subclasses are kept, and only their image is set again.
 */
package com.calverex.smart.dynamic.resource;

import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.calverex.smart.dynamic.resource.api.ViewAttributesHandler;
import com.calverex.smart.dynamic.resource.view.DynamicImageButton;
import com.calverex.smart.dynamic.resource.view.DynamicImageView;

import java.util.Objects;

public class ImageViewHandler implements ViewAttributesHandler {

    private static final String ATTRIBUTE_SRC = "src";
    private static final String ATTRIBUTE_ANDROID_SRC = "android:src";

    @Override
    public View transform(View view, AttributeSet attr) {
        if (view == null) {
            return view;
        }

        if (!getViewType().isInstance(view)) {
            return view;
        }

        View imageView =  view;

        // Matches on the simple class name, so a subclass of these AppCompat classes with another
        // name keeps its original instance.
        if (imageView.getClass().getSimpleName().equals("AppCompatImageButton")) {
            imageView = new DynamicImageButton(view.getContext(), attr);
        } else if (imageView.getClass().getSimpleName().equals("AppCompatImageView")) {
            imageView = new DynamicImageView(view.getContext(), attr);
        }

        for (int i = 0; i < attr.getAttributeCount(); i++) {
            String attrName = attr.getAttributeName(i);

            // requireNonNull throws if the attribute set reports a null name.
            switch (Objects.requireNonNull(attrName)) {
                case ATTRIBUTE_ANDROID_SRC:
                case ATTRIBUTE_SRC:
                    String attrValue = attr.getAttributeValue(i);
                    if (attrValue != null && attrValue.startsWith("@")) {
                        // Yields 0 if the attribute turns out not to be a resource reference; the
                        // image is applied to the replacement view when one was made.
                        int resId = attr.getAttributeResourceValue(i, 0);
                        setImage(imageView, resId);
                    }
                    break;
            }
        }
        return imageView;
    }

    @Override
    public Class<? extends View> getViewType() {
        return ImageView.class;
    }

    private void setImage(View imageView, int resId) {
        ((ImageView) imageView).setImageResource(resId);
        imageView.setTag(R.id.resource_id_tag, resId);
    }
}
