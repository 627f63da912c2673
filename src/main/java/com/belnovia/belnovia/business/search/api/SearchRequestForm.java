package com.belnovia.belnovia.business.search.api;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request form for a goods keyword search.
 */
public class SearchRequestForm implements INoProguard {
    @JSONField(name = "key_word")
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
