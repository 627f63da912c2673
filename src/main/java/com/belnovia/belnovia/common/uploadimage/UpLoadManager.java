/*
 * Builds a COS TransferManager from the upload token the server returns. It wires the token's
 * temporary credentials into a TxySessionCredentialProvider and uses a fixed region over HTTPS.
 */
package com.belnovia.belnovia.common.uploadimage;

import android.content.Context;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.belnovia.belnovia.common.uploadimage.model.UploadImageBean;

public class UpLoadManager {

    /**
     * The start and expiry times are read from infos itself, while the id, key and token come from
     * its credentials object.
     */
    public static TransferManager createTransferManager(Context context, UploadImageBean.ImgTokenBean infos) {
        // Returns null when the token carries no credentials, so callers must check the result,
        // and a null infos throws instead.
        if (infos.getCredentials() == null) return null;
        //传递给 TransferManager 的临时密钥信息
        TxySessionCredentialProvider credentialProvider = new TxySessionCredentialProvider(infos.getCredentials().getTmpSecretId(),
                infos.getCredentials().getTmpSecretKey(), infos.getStartTime(), infos.getExpiredTime(), infos.getCredentials().getSessionToken());
        //传递给 TransferManager 的配置信息
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion("ap-beijing")//存储桶所在地域简称
                .isHttps(true) //使用 https
                .builder();
        // A new service and manager are created on every call, and nothing is cached here.
        CosXmlSimpleService service = new CosXmlSimpleService(context,
                serviceConfig, credentialProvider);
        //创建 TransferConfig，这里使用默认配置
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        //初始化 TransferManager
        return new TransferManager(service, transferConfig);
    }

}
