/*
 * Acts as an AppCompat theme wrapper around a ThingResourceContextWrapper, serving layout
 * inflation through a ThingLayoutInflater. On API 24 and above, the first getResources call takes
 * the ResourcesImpl of the resources ContextThemeWrapper itself would return and installs it into
 * the base context's Resources, then returns those base Resources. The hidden Resources.getImpl
 * and setImpl methods are reached by reflection, and a failure there is rethrown as a
 * RuntimeException.
 */
package com.calverex.smart.dynamic.resource;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 描述：动态资源全局context wrapper
 */
class DynamicResourceContextThemeWrapper extends ContextThemeWrapper {

    private Resources mThingResource;
    private ViewTransformerManager viewTransformerManager;
    private ThingLayoutInflater layoutInflater;
    private Context origin;
    /**
     * Set in a finally block, so the graft is attempted at most once, even when it throws.
     */
    private boolean hooked = false;

    /**
     * The base is wrapped in a ThingResourceContextWrapper first, so getBaseContext() below refers
     * to that wrapper, not to the context passed in.
     */
    private DynamicResourceContextThemeWrapper(Context base, Resources appRes,
                                               ViewTransformerManager viewTransformerManager) {
        super(new ThingResourceContextWrapper(base, appRes), R.style.Base_Theme_AppCompat_Empty);
        this.mThingResource = appRes;
        this.viewTransformerManager = viewTransformerManager;
        this.origin = base;
    }



    private Object getResourceImplInstance(Resources resources)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method method = Resources.class.getDeclaredMethod("getImpl");
        method.setAccessible(true);
        return method.invoke(resources);
    }

    private void setResourceImplInstance(Resources resources, Object instance)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, ClassNotFoundException {
        Method setMethod = Resources.class.getDeclaredMethod("setImpl",
                Class.forName("android.content.res.ResourcesImpl"));
        setMethod.setAccessible(true);
        setMethod.invoke(resources, instance);
    }


    // Copies the theme wrapper's ResourcesImpl into the base resources once (API 24+)
    private void hookActivityResources() {
        Resources resources = getBaseContext().getResources();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        // ContextThemeWrapper returns separate Resources built for the override configuration once
        // applyOverrideConfiguration has been called, and otherwise the base context's own
        // Resources.
        Resources superValue = super.getResources();
        if (hooked) {
            return;
        }

        // No graft is done when the superclass already returns a ThingResources instance.
        if (superValue instanceof ThingResources) {
            return;
        }

        try {
            // Reads the implementation object from superValue and installs it in the base
            // Resources, so both then share it.
            Object mResourcesImpl = getResourceImplInstance(superValue);
            setResourceImplInstance(resources, mResourcesImpl);
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown after printing, so a failing graft surfaces to the caller of getResources.
            throw new RuntimeException(e);
        } finally {
            hooked = true;
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    public Resources getResources() {
        hookActivityResources();

        // The base context's Resources are returned, not super's, now that they carry the grafted
        // implementation.
        return getBaseContext().getResources();
    }

    @Override
    public Object getSystemService(String name) {
        // One inflater per wrapper, created on first request with this wrapper as its context;
        // other services go to the superclass.
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (layoutInflater == null) {
                layoutInflater = new ThingLayoutInflater(LayoutInflater.from(getBaseContext()),
                        this, viewTransformerManager, true);
            }
            return layoutInflater;
        }

        return super.getSystemService(name);
    }


    /**
     * Each call builds a new wrapper; DynamicResource.wrapper checks for an existing one before
     * calling this.
     */
    public static DynamicResourceContextThemeWrapper wrap(Context base, Resources appRes,
                                                   ViewTransformerManager viewTransformerManager) {
        return new DynamicResourceContextThemeWrapper(base, appRes, viewTransformerManager);
    }
}
