package com.calverex.smart.device.edit.bean;

import java.io.Serializable;
import java.util.List;

/** One set of pictures a product offers as device icons (their addresses). */
public class ProductImageBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<String> urlList;

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
