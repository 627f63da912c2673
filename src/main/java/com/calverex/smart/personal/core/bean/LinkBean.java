package com.calverex.smart.personal.core.bean;

/**
 * Where a personal-centre entry leads, and whether the entry is shown at all.
 */
public class LinkBean {

    private String link;

    private boolean show = true;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
