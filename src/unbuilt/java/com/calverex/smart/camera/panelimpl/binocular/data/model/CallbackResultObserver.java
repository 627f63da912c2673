/*
 * One Observer type serving two BinocularSubCamPlaybackModel callbacks, selected by kind. The
 * constructor fixes kind: with model first it is 0, and a pushed Boolean goes to
 * onDeleteDayDataResult. With callback first it is 1, and a pushed Result goes to
 * onStartVideoRecordResult.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.model;

import com.calverex.smart.asynclib.rx.Observer;
import com.calverex.smart.asynclib.rx.data.Result;

import kotlin.jvm.functions.Function1;

public final class CallbackResultObserver implements Observer {

    public final int kind;

    public final Function1 callback;

    public final BinocularSubCamPlaybackModel model;

    @Override
    public final void push(Object p) {
        // Every kind other than 0 takes the default branch.
        switch (kind)
        {
            case 0:
                BinocularSubCamPlaybackModel.onDeleteDayDataResult(model, callback, (Boolean) p);
                return;
            default:
                BinocularSubCamPlaybackModel.onStartVideoRecordResult(callback, model, (Result) p);
                return;
        }
    }

    /**
     * Only the parameter order tells the two constructors apart, and so decides the kind.
     */
    public CallbackResultObserver(Function1 callback, BinocularSubCamPlaybackModel model) {
        kind = 1;
        this.callback = callback;
        this.model = model;
    }

    public CallbackResultObserver(BinocularSubCamPlaybackModel model, Function1 function1) {
        kind = 0;
        this.model = model;
        callback = function1;
    }
}
