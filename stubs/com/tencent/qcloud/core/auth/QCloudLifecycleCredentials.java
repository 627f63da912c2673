// Stand-in for Tencent Cloud's credentials that are good for a time (qcloud-foundation, not served).
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    /** Whether the credentials are good now. */
    boolean isValid();
}
