package com.calverex.smart.uibizcomponents.sceneAutoCard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService;
import com.calverex.smart.uibizcomponents.external.ComponentStub;
import com.calverex.smart.uibizcomponents.sceneAutoCard.api.ISceneAutoCardView;

/**
 * Stands in a layout for the automation card: the view comes from the UI component service under
 * "sceneAuto", else it is the app's own ThingNativeSceneAutoCardView; setDelegateView puts it in this stub's place.
 */
public class ThingSceneAutoCardViewStub extends ComponentStub {

    public static final String COMPONENT_NAME = "sceneAuto";

    @Nullable
    private ISceneAutoCardView delegate;

    public ThingSceneAutoCardViewStub(Context context) {
        this(context, null);
    }

    public ThingSceneAutoCardViewStub(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingSceneAutoCardViewStub(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view, made on first use. */
    @Nullable
    public ISceneAutoCardView getDelegate() {
        if (delegate == null) {
            AbsUiBizCmpService service = MicroContext.findServiceByInterface(AbsUiBizCmpService.class.getName());
            if (service != null) {
                delegate = service.newUiBizComponent(getContext(), COMPONENT_NAME, ISceneAutoCardView.class);
            }
            if (delegate == null) {
                delegate = new ThingNativeSceneAutoCardView(getContext(), null, 0);
            }
        }
        return delegate;
    }
}
