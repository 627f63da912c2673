package com.calverex.smart.panel.usecase.panelmore.bean;

/** Whether the product has goods to recommend in the shop (access) and the page that shows them. */
public class RecommendGoodsBean {
    private Boolean access;
    private String jumpUrl;

    public Boolean getAccess() {
        return access;
    }

    public void setAccess(Boolean access) {
        this.access = access;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
