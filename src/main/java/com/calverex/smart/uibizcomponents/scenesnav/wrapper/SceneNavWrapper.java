package com.calverex.smart.uibizcomponents.scenesnav.wrapper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService;
import com.calverex.smart.uibizcomponents.external.ComponentStub;
import com.calverex.smart.uibizcomponents.home.nav.api.IThingSceneNav;

/**
 * Stands in a layout for the home-name bar of the scene page: the view comes from the UI component service under
 * "sceneNav", else it is the app's own com.calverex.smart.uibizcomponents.scenesnav.ThingNativeSceneNav; setDelegateView puts it in this stub's place.
 */
public class SceneNavWrapper extends ComponentStub {

    public static final String COMPONENT_NAME = "sceneNav";

    @Nullable
    private IThingSceneNav delegate;

    public SceneNavWrapper(Context context) {
        this(context, null);
    }

    public SceneNavWrapper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SceneNavWrapper(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view, made on first use. */
    @Nullable
    public IThingSceneNav getDelegate() {
        if (delegate == null) {
            AbsUiBizCmpService service = MicroContext.findServiceByInterface(AbsUiBizCmpService.class.getName());
            if (service != null) {
                delegate = service.newUiBizComponent(getContext(), COMPONENT_NAME, IThingSceneNav.class);
            }
            if (delegate == null) {
                delegate = new com.calverex.smart.uibizcomponents.scenesnav.ThingNativeSceneNav(getContext(), null, 0);
            }
        }
        return delegate;
    }
}
