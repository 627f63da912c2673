package com.calverex.smart.uibizcomponents.scenesTab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService;
import com.calverex.smart.uibizcomponents.external.ComponentStub;
import com.calverex.smart.uibizcomponents.scenesTab.IThingSceneScenesTab;

/**
 * Stands in a layout for the tab bar of the scene page: the view comes from the UI component service under
 * "scenesTab", else it is the app's own ThingNativeSceneScenesTab; setDelegateView puts it in this stub's place.
 */
public class ThingSceneScenesTabStub extends ComponentStub {

    public static final String COMPONENT_NAME = "scenesTab";

    @Nullable
    private IThingSceneScenesTab delegate;

    public ThingSceneScenesTabStub(Context context) {
        this(context, null);
    }

    public ThingSceneScenesTabStub(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingSceneScenesTabStub(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view, made on first use. */
    @Nullable
    public IThingSceneScenesTab getDelegate() {
        if (delegate == null) {
            AbsUiBizCmpService service = MicroContext.findServiceByInterface(AbsUiBizCmpService.class.getName());
            if (service != null) {
                delegate = service.newUiBizComponent(getContext(), COMPONENT_NAME, IThingSceneScenesTab.class);
            }
            if (delegate == null) {
                delegate = new ThingNativeSceneScenesTab(getContext(), null, 0);
            }
        }
        return delegate;
    }
}
