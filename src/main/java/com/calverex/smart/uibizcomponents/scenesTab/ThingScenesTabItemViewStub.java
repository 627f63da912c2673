package com.calverex.smart.uibizcomponents.scenesTab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService;
import com.calverex.smart.uibizcomponents.external.ComponentStub;

/**
 * Stands in a layout for a scene tab of the home dashboard: the view comes from the UI component
 * service under "homeSceneTab", else it is the app's own ThingNativeScenesTabItemView;
 * setDelegateView puts it in this stub's place.
 */
public class ThingScenesTabItemViewStub extends ComponentStub {

    public static final String COMPONENT_NAME = "homeSceneTab";

    @Nullable
    private IScenesTabItemView delegate;

    public ThingScenesTabItemViewStub(Context context) {
        this(context, null);
    }

    public ThingScenesTabItemViewStub(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingScenesTabItemViewStub(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view, made on first use. */
    @Nullable
    public IScenesTabItemView getDelegate() {
        if (delegate == null) {
            AbsUiBizCmpService service = MicroContext.findServiceByInterface(AbsUiBizCmpService.class.getName());
            if (service != null) {
                delegate = service.newUiBizComponent(getContext(), COMPONENT_NAME, IScenesTabItemView.class);
            }
            if (delegate == null) {
                delegate = new ThingNativeScenesTabItemView(getContext(), null, 0);
            }
        }
        return delegate;
    }
}
