package com.calverex.smart.uicomponents.scenerecommendtab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calverex.smart.uibizcomponents.external.ComponentStub;
import com.calverex.smart.uicomponents.scenerecommendtab.api.IThingSceneRecommendTab;

/**
 * Stands in a layout for a recommendation card of the home dashboard: the view is the app's own
 * ThingNativeSceneRecommendTab; setDelegateView puts it in this stub's place.
 */
public class ThingSceneRecommendTabStub extends ComponentStub {
    @Nullable
    private IThingSceneRecommendTab delegate;

    public ThingSceneRecommendTabStub(Context context) {
        this(context, null);
    }

    public ThingSceneRecommendTabStub(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingSceneRecommendTabStub(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view, made on first use. */
    public IThingSceneRecommendTab getDelegate() {
        if (delegate == null) delegate = new ThingNativeSceneRecommendTab(getContext());
        return delegate;
    }
}
