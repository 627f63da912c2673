package com.calverex.smart.api.context;

import android.content.Context;

/**
 * A context that wraps another one; views built on it use the context it wraps.
 */
public interface IOriginContext {
    Context getOriginContext();
}
