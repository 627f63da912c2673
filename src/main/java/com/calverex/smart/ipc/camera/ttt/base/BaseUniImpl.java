/*
 * Wraps a universal-plugin context and hands out its activity and Android context, returning null
 * for both when the wrapped context is null.
 */
package com.calverex.smart.ipc.camera.ttt.base;

import android.app.Activity;
import android.content.Context;

import com.calverex.android.universal.base.TUNIContext;

public class BaseUniImpl {

    public TUNIContext context;

    public BaseUniImpl(TUNIContext iTUNIContext) {
        context = iTUNIContext;
    }


    public TUNIContext getUniContext(){
        return context;
    }


    public Activity getActivity(){
        return context != null ? context.getActivity() : null;
    }

    public Context getContext(){
        return context != null ? context.getContext() : null;
    }



}
