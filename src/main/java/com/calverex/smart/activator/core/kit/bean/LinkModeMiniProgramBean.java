/*
 * Serializable pairing of an int linkMode with an H5 jump URL string; linkMode reads 0 and the URL
 * null until set, and no serialVersionUID is declared.
 */
package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;

/**
 * Mini program parameters
 *
 */
public class LinkModeMiniProgramBean implements Serializable {
    /**
     * linkMode
     *
     */
    private int linkMode;
    /**
     * H5 jump URL
     *
     */
    private String h5JumpUrl;


    public String getH5JumpUrl() {
        return h5JumpUrl;
    }

    public int getLinkMode() {
        return linkMode;
    }

    public void setH5JumpUrl(String h5JumpUrl) {
        this.h5JumpUrl = h5JumpUrl;
    }

    public void setLinkMode(int linkMode) {
        this.linkMode = linkMode;
    }

    @Override
    public String toString() {
        // Quotes the URL but not the number, giving for example linkMode=5, h5JumpUrl='null' when
        // no URL is set.
        return "LinkModeMiniProgramBean{" +
                "linkMode=" + linkMode +
                ", h5JumpUrl='" + h5JumpUrl + '\'' +
                '}';
    }
}
