package com.belnovia.belnovia.business.usercenter.help.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * The common questions, grouped by question type (icon and name), each group with its questions.
 */
public class HelpCommonQuestionListBean implements INoProguard {

    private List<QuestionListBean> list;

    public List<QuestionListBean> getList() { return list; }
    public void setList(List<QuestionListBean> list) { this.list = list; }

    public static class QuestionListBean implements INoProguard {
        private int type;
        private String icon;
        @JSONField(name = "type_name")
        private String typeName;
        private List<ListBean> list;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
        public String getTypeName() { return typeName; }
        public void setTypeName(String typeName) { this.typeName = typeName; }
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
}
