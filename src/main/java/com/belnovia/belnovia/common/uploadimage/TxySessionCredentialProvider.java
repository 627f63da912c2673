/*
 * Supplies temporary COS session credentials to the Tencent Cloud SDK from values fixed at
 * construction. fetchNewCredentials builds a fresh SessionQCloudCredentials from the current
 * public fields on each call. Nothing here refreshes them, so it returns the same values until the
 * fields are reassigned.
 */
package com.belnovia.belnovia.common.uploadimage;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * 自定义生成 COS 临时密钥
 */
public class TxySessionCredentialProvider extends BasicLifecycleCredentialProvider {

    public String tmpSecretId;
    public String tmpSecretKey;
    public long startTime;
    public long expiredTime;
    public String sessionToken;

    public TxySessionCredentialProvider(String tmpSecretId, String tmpSecretKey, long startTime, long expiredTime, String sessionToken) {
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKey = tmpSecretKey;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
        this.sessionToken = sessionToken;
    }

    @Override
    public final QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        // The argument order differs from the constructor: here the session token comes before the
        // start and expiry times.
        return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey,
                sessionToken, startTime, expiredTime);
    }
}
