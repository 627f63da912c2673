package com.belnovia.belnovia.business.home.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 首页顶部：搜索框的推荐搜索词
 */
public class HomeHeaderBean implements INoProguard {

    @JSONField(name = "search_word")
    private String searchWord;

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }
}
