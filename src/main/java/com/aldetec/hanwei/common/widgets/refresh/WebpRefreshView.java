/*
 * Shows one of two animated WebP refresh drawables in a Fresco SimpleDraweeView, picked when the
 * view is constructed. Every constructor hands its attribute set to init, which reads one integer
 * attribute and loads the matching drawable straight away.
 */
package com.aldetec.hanwei.common.widgets.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.aldetec.hanwei.common.R;
import com.aldetec.hanwei.common.widgets.loading.WebpUtil;

/**
 * @description: 刷新动画
 */
public class WebpRefreshView extends SimpleDraweeView {

    public WebpRefreshView(final Context context) {
        super(context);
        init(context, null);
    }

    public WebpRefreshView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public WebpRefreshView(Context context,AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    public final void init(Context context, AttributeSet attributeSet) {
        // Stays 0 when the view is built from code with no attribute set, or when the XML omits
        // refresh_isGeneral, so both cases load common_view_refresh_general.
        int general = 0;
        if (attributeSet != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                    R.styleable.refresh);
            general = typedArray.getInt(R.styleable.refresh_isGeneral, 0);
        }
        // Any nonzero value, not only 1, selects common_view_refresh.
        if (general == 0) {
            WebpUtil.loadWebp(this, R.drawable.common_view_refresh_general);
        } else {
            WebpUtil.loadWebp(this, R.drawable.common_view_refresh);
        }
    }
}
