package com.calverex.smart.ipc.panel.api.base.basemvp;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * The presenter of a camera MVP screen: joins the view V and the model M it builds (getModel) for
 * the screen's lifetime and hears the screen's lifecycle.
 */
public interface IBasePresenter<M extends IBaseModel, V> {
    M getModel();

    void attachMV(@NonNull V view, @NonNull M model, @NonNull LifecycleOwner lifecycleOwner);

    void detachMV();

    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();
}
