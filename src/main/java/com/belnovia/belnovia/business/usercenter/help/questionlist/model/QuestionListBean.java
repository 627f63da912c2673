package com.belnovia.belnovia.business.usercenter.help.questionlist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * The questions of one type.
 */
public class QuestionListBean implements INoProguard {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean implements INoProguard {
        @JSONField(name = "faq_id")
        private int faqId;
        private String title;

        public int getFaqId() { return faqId; }
        public void setFaqId(int faqId) { this.faqId = faqId; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
