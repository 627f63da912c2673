package com.calverex.smart.android.common.utils.callback;

import android.net.Network;

/** Whether joining a network worked: the network once it can be used, or that it can't. */
public interface INetWorkCallback {
    void onAvailable(Network network);

    void onUnavailable();
}
