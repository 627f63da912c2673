package com.calverex.smart.personal;

import com.calverex.smart.personal.center.plug.plug.TabCellBean;

/**
 * A tab cell read from the custom configuration: the cell type it stands for and the link its
 * click opens.
 */
public class SuperCellBean extends TabCellBean {

    private final String type;

    private final String link;

    public SuperCellBean(String type, String link) {
        this.type = type;
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
