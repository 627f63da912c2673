/*
 * Static activator entry points that ignore every argument. The connect, AP-mode start and stop
 * calls throw IllegalStateException with "Function not supported" and never invoke their
 * callbacks, so callers cannot wait on those callbacks for completion. getApMode returns the fixed
 * value 3 without reading the activator or bean.
 */
package activator.sdk;

import com.calverex.smart.home.sdk.bean.ApHandlerBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingActivator;

public final class ActivatorStubs {
    public static void startApConnect(IThingActivator activator, ApHandlerBean apHandlerBean, IThingResultCallback callback) {
        throw new IllegalStateException("Function not supported");
    }

    public static void startApMode(IThingActivator activator, ApHandlerBean apHandlerBean, IThingResultCallback callback) {
        throw new IllegalStateException("Function not supported");
    }

    public static int getApMode(IThingActivator activator, ApHandlerBean apHandlerBean) {
        return 3;
    }

    public static void stopActivator(IThingActivator activator, IResultCallback callback) {
        throw new IllegalStateException("Function not supported");
    }
}
