package com.calverex.smart.dynamic.resource.api;

import android.util.AttributeSet;
import android.view.View;

/** Reworks a freshly inflated view of one type from its layout attributes (for example a title from a string reference). */
public interface ViewAttributesHandler {
    /** The view, changed or not; views of other types come back as they are. */
    View transform(View view, AttributeSet attrs);

    Class<? extends View> getViewType();
}
