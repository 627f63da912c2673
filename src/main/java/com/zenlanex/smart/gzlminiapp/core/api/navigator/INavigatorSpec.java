package com.zenlanex.smart.gzlminiapp.core.api.navigator;

import com.zenlanex.smart.gzlminiapp.core.api.callback.IChannelCallback;

/** Page navigation inside a mini app container. */
public interface INavigatorSpec {
    void navigateTo(String url, String type, IChannelCallback callback);

    void navigateBack(String url, Integer delta, IChannelCallback callback);

    void redirectTo(String url, IChannelCallback callback);

    void reLaunch(String url, IChannelCallback callback);

    void switchTab(String url, IChannelCallback callback);
}
