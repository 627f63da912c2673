package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;

/** Dialog content that is a view the caller made. */
public class ContentCustomManager extends IContentManager {

    public ContentCustomManager(Context context, View contentView) {
        super(context, 0, contentView);
    }
}
