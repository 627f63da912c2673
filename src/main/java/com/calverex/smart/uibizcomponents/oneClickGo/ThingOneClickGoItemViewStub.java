package com.calverex.smart.uibizcomponents.oneClickGo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService;
import com.calverex.smart.uibizcomponents.external.ComponentStub;
import com.calverex.smart.uibizcomponents.oneClickGo.api.IOneClickGoItemView;

/**
 * Stands in a layout for the tap-to-run scene card: the view comes from the UI component service under
 * "sceneOneClick", else it is the app's own ThingNativeOneClickGoItemView; setDelegateView puts it in this stub's place.
 */
public class ThingOneClickGoItemViewStub extends ComponentStub {

    public static final String COMPONENT_NAME = "sceneOneClick";

    @Nullable
    private IOneClickGoItemView delegate;

    public ThingOneClickGoItemViewStub(Context context) {
        this(context, null);
    }

    public ThingOneClickGoItemViewStub(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingOneClickGoItemViewStub(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view, made on first use. */
    @Nullable
    public IOneClickGoItemView getDelegate() {
        if (delegate == null) {
            AbsUiBizCmpService service = MicroContext.findServiceByInterface(AbsUiBizCmpService.class.getName());
            if (service != null) {
                delegate = service.newUiBizComponent(getContext(), COMPONENT_NAME, IOneClickGoItemView.class);
            }
            if (delegate == null) {
                delegate = new ThingNativeOneClickGoItemView(getContext(), null, 0);
            }
        }
        return delegate;
    }
}
