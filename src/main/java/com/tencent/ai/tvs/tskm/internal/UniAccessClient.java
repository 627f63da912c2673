/*
 * Sends category/opcode requests for one fixed device through a UniAccessApi built from the login
 * proxy's auth delegate. Subclasses call sendUniAccessRequest or its legacy String-callback
 * variant. The first rejects an empty category or opcode before any API call, then copies the
 * stored product ID and DSN into a new TVSDevice for each request. notifyResult turns an error
 * code and a response into a call on the two-way TVSCallback1.
 */
package com.tencent.ai.tvs.tskm.internal;

import com.luck.picture.lib.camera.TskmResultCallback;
import com.tencent.ai.tvs.LoginProxy;
import com.tencent.ai.tvs.base.util.Validator;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.core.common.TVSDevice;
import com.tencent.ai.tvs.tskm.TVSTSKM;
import com.tencent.ai.tvs.tskm.api.UniAccessApi;
import com.tencent.ai.tvs.tskm.api.UniAccessApiImpl;

public abstract class UniAccessClient {
    private final UniAccessApi api;
    private final String productId;
    private final String dsn;

    public UniAccessClient(String productId, String dsn) {
        this.api = new UniAccessApiImpl(LoginProxy.getInstance().getAuthDelegate());
        this.productId = productId;
        this.dsn = dsn;
    }

    /**
     * A non-zero errorCode goes to onError and the response is dropped; zero delivers the
     * response. message is never read on either branch.
     */
    private static void deliverResult(TVSCallback1 callback, int errorCode, String message, String response) {
        if (errorCode != 0) {
            callback.onError(errorCode);
        } else {
            callback.onSuccess(response);
        }
    }

    public void sendUniAccessRequest(String category, String operCode, String params, TVSTSKM.TSKMCallback callback) {
        if (Validator.isEmpty(category) || Validator.isEmpty(operCode)) {
            // Rejects with -233006 and a null message and response, so the API is never called.
            callback.onResult(-233006, null, null);
            return;
        }
        // Because a fresh device is built per call, every request carries the product ID and DSN
        // given to the constructor.
        TVSDevice device = new TVSDevice();
        device.productID = this.productId;
        device.dsn = this.dsn;
        this.api.sendUniAccessRequest(device, category, operCode, params, callback);
    }

    public static void notifyResult(TVSCallback1 callback, int errorCode, String message, String response) {
        deliverResult(callback, errorCode, message, response);
    }

    public void sendUniAccessRequestLegacy(String category, String operCode, String params, TVSCallback1<String> callback) {
        // The plain String callback is passed wrapped in TskmResultCallback with argument 5, and the request
        // takes the same validated path.
        sendUniAccessRequest(category, operCode, params, new TskmResultCallback(callback, 5));
    }
}
