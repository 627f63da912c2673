/*
 * Request body for the privacy-policy report, serialized by fastjson with a single policy_version
 * key. The worker leaves the version null when neither its input data nor a cached agreement
 * supplies one.
 */
package com.belnovia.belnovia.business.splash.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 功能描述：上报隐私项实体类
 */
public class ReportSecretPolicyForm implements INoProguard {
    /**
     * policy_version
     */
    @JSONField(name = "policy_version")
    private String policyVersion;

    public String getPolicyVersion() {
        return policyVersion;
    }

    public void setPolicyVersion(String policyVersion) {
        this.policyVersion = policyVersion;
    }
}
