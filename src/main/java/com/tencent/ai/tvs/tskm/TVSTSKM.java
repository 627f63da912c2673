package com.tencent.ai.tvs.tskm;

import androidx.annotation.Nullable;

import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.tskm.internal.UniAccessClient;

/**
 * TSKM统一接入请求。
 */
public final class TVSTSKM extends UniAccessClient {

    /**
     * 构造实例。
     *
     * @param productID 产品的productID。
     * @param dsn       产品的DSN。
     */
    public TVSTSKM(String productID, String dsn) {
        super(productID, dsn);
    }

    /**
     * 发起TSKM统一接入请求。
     *
     * @param productID  产品ID。
     * @param dsn        产品的DSN。
     * @param guid       设备的GUID。
     * @param domain     域。
     * @param intent     意图。
     * @param blobInfo   需要传递的blob信息。
     * @param tskmCallback 回调。
     */
    @Deprecated
    public static void requestTSKMUniAccess(String productID, String dsn, String guid, String domain, String intent, String blobInfo, final TVSCallback1<String> tskmCallback) {
        DMLog.i("TVSTSKM", "requestTSKMUniAccess: productID = [[MASKED]], dsn = [" + dsn + "], guid = [" + guid + "], domain = [" + domain + "], intent = [" + intent + "], blobInfo = [" + blobInfo + "], callback = [" + tskmCallback + "]");
        TVSTSKM tskm = new TVSTSKM(productID, dsn);
        tskm.sendUniAccessRequestLegacy(domain, intent, blobInfo, tskmCallback);
    }

    /**
     * 根据DSN发起TSKM统一接入请求。
     *
     * @param productID  产品ID。
     * @param dsn        产品的DSN。
     * @param domain     域。
     * @param intent     意图。
     * @param blobInfo   需要传递的blob信息。
     * @param tskmCallback 回调。
     */
    @Deprecated
    @SuppressWarnings({"SameParameterValue", "WeakerAccess"})
    public static void requestTSKMUniAccessByDSN(String productID, String dsn, String domain, String intent, String blobInfo, TVSCallback1<String> tskmCallback) {
        DMLog.i("TVSTSKM", "requestTSKMUniAccessByDSN: productID = [[MASKED]], dsn = [" + dsn + "], domain = [" + domain + "], intent = [" + intent + "], blobInfo = [" + blobInfo + "], callback = [" + tskmCallback + "]");
        TVSTSKM tskm = new TVSTSKM(productID, dsn);
        tskm.sendUniAccessRequestLegacy(domain, intent, blobInfo, tskmCallback);
    }

    /**
     * 发起TSKM统一接入请求。
     *
     * @param domain     域。
     * @param intent     意图。
     * @param blobInfo   需要传递的blob信息。
     * @param callback TSKMCallback。
     */
    @Override
    public void sendUniAccessRequest(String domain, String intent, String blobInfo, final TSKMCallback callback) {
        super.sendUniAccessRequest(domain, intent, blobInfo, callback);
    }

    /**
     * 接收TSKM请求结果的回调。
     */
    public interface TSKMCallback {
        /**
         * 收到请求结果时。
         */
        void onResult(int error, @Nullable String script, @Nullable String pcm);
    }
}
