package com.luck.picture.lib.camera;

import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.tskm.TVSTSKM;
import com.tencent.ai.tvs.tskm.internal.UniAccessClient;

/**
 * Merged callback: mode 5 hands a unified-access result to a plain string callback, through
 * UniAccessClient.notifyResult (the error code alone on failure, the response on success).
 */
public final class TskmResultCallback implements TVSTSKM.TSKMCallback {
    public final TVSCallback1 callback;
    public final int mode;

    public TskmResultCallback(TVSCallback1 callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onResult(int error, String message, String response) {
        UniAccessClient.notifyResult(callback, error, message, response);
    }
}
