package com.belnovia.belnovia.web.bean;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Answer of a JS bridge handler to the page: {"result": n}.
 */
public class JsResponseBean implements INoProguard {

    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
