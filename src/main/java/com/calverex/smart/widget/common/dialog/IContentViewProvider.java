package com.calverex.smart.widget.common.dialog;

import android.content.Context;
import android.view.View;

/** Builds the whole content of a common dialog (title, message, custom view, buttons). */
public interface IContentViewProvider {
    View getContentView(Context context);
}
