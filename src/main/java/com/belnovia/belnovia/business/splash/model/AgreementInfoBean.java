/*
 * Holds the privacy-policy data that fastjson maps from snake_case JSON keys: an attention text,
 * the policy content and a version string. The version is the only part read back elsewhere, by
 * the report worker from the cached agreement JSON.
 */
package com.belnovia.belnovia.business.splash.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 功能描述：隐私政策
 */
public class AgreementInfoBean implements INoProguard {

    @JSONField(name = "policy_attention")
    private String policyAttention;
    @JSONField(name = "policy_content")
    private String policyContent;
    /**
     * When the worker gets no version in its input, it reads this value from the JSON stored under
     * agreement_info_bean_key and sends it on.
     */
    @JSONField(name = "policy_version")
    private String policyVersion;

    public String getPolicyAttention() {
        return policyAttention;
    }

    public String getPolicyContent() {
        return policyContent;
    }

    public String getPolicyVersion() {
        return policyVersion;
    }

    public void setPolicyAttention(String policyAttention) {
        this.policyAttention = policyAttention;
    }

    public void setPolicyContent(String policyContent) {
        this.policyContent = policyContent;
    }

    public void setPolicyVersion(String policyVersion) {
        this.policyVersion = policyVersion;
    }

}
