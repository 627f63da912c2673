package com.belnovia.belnovia.business.search.model;

import com.aldetec.hanwei.common.base.INoProguard;
import java.util.List;

/**
 * Hot search keywords.
 */
public class SearchHotKeywordListBean implements INoProguard {
    private List<SearchHotKeywordBean> list;

    public List<SearchHotKeywordBean> getList() {
        return list;
    }

    public void setList(List<SearchHotKeywordBean> list) {
        this.list = list;
    }

    public static class SearchHotKeywordBean implements INoProguard {
        private String key;
        private String value;
        private String color;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
