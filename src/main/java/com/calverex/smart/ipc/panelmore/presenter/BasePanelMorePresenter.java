package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.mvp.presenter.BasePresenter;

/**
 * Presenter of a camera settings page whose model answers through mHandler; the model handed over
 * with setmModel is let go with the page (onDestroy).
 */
public class BasePanelMorePresenter extends BasePresenter {
    private Object mModel;

    public BasePanelMorePresenter(Context context) {
        super(context);
    }

    public void setmModel(Object model) {
        mModel = model;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mModel instanceof BaseModel) {
            ((BaseModel) mModel).onDestroy();
        }
    }
}
