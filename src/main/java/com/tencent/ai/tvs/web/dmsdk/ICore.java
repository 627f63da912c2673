package com.tencent.ai.tvs.web.dmsdk;

import com.tencent.ai.tvs.core.account.AuthDelegate;
import com.tencent.ai.tvs.core.account.TVSAccountInfo;
import com.tencent.ai.tvs.core.common.TVSCallback;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.core.common.TVSDevice;

/**
 * Stand-in for the TVS SDK's web core bridge (com.tencent.ai.tvs, not served): what the SDK's web
 * pages may ask of the signed-in session (auth delegate, token state, WeChat, device binding).
 */
public interface ICore {

    AuthDelegate getAuthDelegate();

    boolean isTokenExist();

    boolean isWXAppSupportAPI();

    boolean isWXAppInstalled();

    void getBoundAccount(TVSDevice device, TVSCallback1<TVSAccountInfo> callback);

    void bindPushDevice(TVSDevice device, TVSCallback callback);

    void unbindPushDevice(TVSDevice device, TVSCallback callback);
}
