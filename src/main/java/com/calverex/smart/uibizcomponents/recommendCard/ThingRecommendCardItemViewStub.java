package com.calverex.smart.uibizcomponents.recommendCard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService;
import com.calverex.smart.uibizcomponents.external.ComponentStub;
import com.calverex.smart.uibizcomponents.recommendCard.api.IRecommendCardItemView;

/**
 * Stands in a layout for the recommended-scene card: the view comes from the UI component service under
 * "sceneRecommend", else it is the app's own ThingNativeRecommendCardItemView; setDelegateView puts it in this stub's place.
 */
public class ThingRecommendCardItemViewStub extends ComponentStub {

    public static final String COMPONENT_NAME = "sceneRecommend";

    @Nullable
    private IRecommendCardItemView delegate;

    public ThingRecommendCardItemViewStub(Context context) {
        this(context, null);
    }

    public ThingRecommendCardItemViewStub(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingRecommendCardItemViewStub(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view, made on first use. */
    @Nullable
    public IRecommendCardItemView getDelegate() {
        if (delegate == null) {
            AbsUiBizCmpService service = MicroContext.findServiceByInterface(AbsUiBizCmpService.class.getName());
            if (service != null) {
                delegate = service.newUiBizComponent(getContext(), COMPONENT_NAME, IRecommendCardItemView.class);
            }
            if (delegate == null) {
                delegate = new ThingNativeRecommendCardItemView(getContext(), null, 0);
            }
        }
        return delegate;
    }
}
