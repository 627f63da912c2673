package com.calverex.smart.panel.usecase.panelmore.bean;

/** Whether a product has an instruction manual to show, and where it is. */
public class InstructionBean {
    private boolean isVisible;
    private String url;

    public boolean isVisible() {
        return isVisible;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
