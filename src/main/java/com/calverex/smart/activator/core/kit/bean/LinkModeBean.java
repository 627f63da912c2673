/*
 * Serializable settings for one connection mode: a numeric linkMode, texts, an update tag, a list
 * of LinkModeStepBean guide steps and a SingleLeadBean. CategoryLevelThirdBean.setLinkModes reads
 * getLinkMode from each instance to build its linkModeTypes list.
 */
package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Configuration bean of connection method
 *
 */
public class LinkModeBean implements Serializable {
    private static final long serialVersionUID = 4041727899613691164L;
    /**
     * Primitive int, so an unset mode reads 0 rather than null.
     */
    private int linkMode;

    private String desText;

    private String title;

    /**
     * Boxed Boolean with three states: null when unset, true or false otherwise; unboxing a null
     * value into a boolean throws NullPointerException.
     */
    private Boolean updatedTag;

    private List<LinkModeStepBean> leadList;

    private SingleLeadBean singleLead;

    public String getDesText() {
        return desText;
    }

    public List<LinkModeStepBean> getLeadList() {
        // Returns the stored list itself or null; no copy and no empty fallback, unlike
        // CategoryLevelThirdBean.getLinkModes.
        return leadList;
    }

    public int getLinkMode() {
        return linkMode;
    }

    public SingleLeadBean getSingleLead() {
        return singleLead;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getUpdatedTag() {
        return updatedTag;
    }

    public void setDesText(String desText) {
        this.desText = desText;
    }

    public void setLeadList(List<LinkModeStepBean> leadList) {
        this.leadList = leadList;
    }

    public void setLinkMode(int linkMode) {
        this.linkMode = linkMode;
    }

    public void setSingleLead(SingleLeadBean singleLead) {
        this.singleLead = singleLead;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedTag(Boolean updatedTag) {
        this.updatedTag = updatedTag;
    }

    @Override
    public String toString() {
        return "LinkModeBean{" +
                "linkMode=" + linkMode +
                ", desText='" + desText + '\'' +
                ", title='" + title + '\'' +
                ", updatedTag=" + updatedTag +
                ", leadList=" + leadList +
                ", singleLead=" + singleLead +
                '}';
    }
}
