package com.belnovia.belnovia.business.usercenter.help.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Names a question (faqId) for its detail, or marks it: status 1 helpful, 0 not.
 */
public class ReqQuestionDetailFrom implements INoProguard {

    @JSONField(name = "faq_id")
    private int faqId;
    private int status;

    public int getFaqId() { return faqId; }
    public void setFaqId(int faqId) { this.faqId = faqId; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
