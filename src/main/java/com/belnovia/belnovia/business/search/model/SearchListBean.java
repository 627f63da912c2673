package com.belnovia.belnovia.business.search.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

/**
 * Goods names that match a keyword, offered while typing.
 */
public class SearchListBean implements INoProguard {
    private List<SearchBean> list;

    public List<SearchBean> getList() {
        return list;
    }

    public void setList(List<SearchBean> list) {
        this.list = list;
    }

    public static class SearchBean implements INoProguard {
        @JSONField(name = "key_word")
        private String keyWord;

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }
    }
}
