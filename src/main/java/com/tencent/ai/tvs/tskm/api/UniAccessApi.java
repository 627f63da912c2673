package com.tencent.ai.tvs.tskm.api;

import com.tencent.ai.tvs.core.common.TVSDevice;
import com.tencent.ai.tvs.tskm.TVSTSKM;

/**
 * Stand-in for the TVS SDK's unified-access API (com.tencent.ai.tvs, not served): sends one
 * category/operation request about a device through the app logic server's TSKM entry.
 */
public interface UniAccessApi {

    void sendUniAccessRequest(TVSDevice device, String category, String operCode, String params, TVSTSKM.TSKMCallback callback);
}
