package com.calverex.sdk.core;

import android.app.Application;

/**
 * Base of an SDK component (a plugin handed out by PluginManager): it is set up with the
 * application and names the components it needs first.
 */
public abstract class AbstractComponentService {

    public abstract void init(Application application);

    /** Asks for the components this one depends on before it is used. */
    public abstract void dependencies();

    /** Makes sure the component of this interface is there before this one is used. */
    protected void dependsOn(Class<?> clazz) {
        PluginManager.service(clazz);
    }
}
