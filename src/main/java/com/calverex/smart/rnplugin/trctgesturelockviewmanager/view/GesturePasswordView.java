package com.calverex.smart.rnplugin.trctgesturelockviewmanager.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The gesture lock view the panel shows: it holds the drawing surface (Drawl) filling it. */
public class GesturePasswordView extends FrameLayout {

    private final Drawl mContent;

    public GesturePasswordView(Context context) {
        super(context);
        mContent = new Drawl(context);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Drawl getContent() {
        return mContent;
    }

    public void setGestureCallBack(Drawl.GestureCallBack callBack) {
        mContent.setGestureCallBack(callBack);
    }
}
