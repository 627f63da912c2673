package com.calverex.smart.ipc.panel.api.base.basemvp;

import androidx.lifecycle.Lifecycle;

/** The model side of a camera MVP screen: bound to the screen's lifecycle and told of its pauses. */
public interface IBaseModel {
    void attach(Lifecycle lifecycle);

    void detach();

    void onDestroy();

    void onResume();

    void onPause();
}
