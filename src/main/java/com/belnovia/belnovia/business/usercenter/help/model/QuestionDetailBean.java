package com.belnovia.belnovia.business.usercenter.help.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * One question: its title and answer (html).
 */
public class QuestionDetailBean implements INoProguard {

    @JSONField(name = "faq_id")
    private int faqId;
    private String title;
    private String answer;

    public int getFaqId() { return faqId; }
    public void setFaqId(int faqId) { this.faqId = faqId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
}
