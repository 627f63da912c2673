/*
 * Request body for marking an FAQ entry, sent as JSON with keys faq_id and status;
 * QuestionListObserver writes faqId into the one instance QuestionDetailDialog holds.
 */
package com.belnovia.belnovia.business.usercenter.help.question.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ReqQuestionMarkFrom implements INoProguard {

    @JSONField(name = "faq_id")
    private int faqId;
    @JSONField(name = "status")
    private int status;

    public int getFaqId() {
        return faqId;
    }

    public int getStatus() {
        return status;
    }

    public void setFaqId(int faqId) {
        this.faqId = faqId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
