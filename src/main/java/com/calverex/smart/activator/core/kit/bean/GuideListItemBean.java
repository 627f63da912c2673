/*
 * Serializable guide item holding three strings, a step title, a description and an icon video
 * address, each null until its setter runs and stored as passed without checks. No
 * serialVersionUID is declared, so the runtime derives one from the class structure.
 */
package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;

/**
 * Mode guide bean
 *
 */
public class GuideListItemBean implements Serializable {
    /**
     * Mode guide title
     */
    private String guideStepTitle;

    /**
     * Pattern guide description
     */
    private String guideStepDesc;

    /**
     * Mode guidance icon video
     */
    private String guideStepIconVideoUrl;

    public String getGuideStepDesc() {
        return guideStepDesc;
    }

    public String getGuideStepIconVideoUrl() {
        return guideStepIconVideoUrl;
    }

    public String getGuideStepTitle() {
        return guideStepTitle;
    }

    public void setGuideStepDesc(String guideStepDesc) {
        this.guideStepDesc = guideStepDesc;
    }

    public void setGuideStepIconVideoUrl(String guideStepIconVideoUrl) {
        this.guideStepIconVideoUrl = guideStepIconVideoUrl;
    }

    public void setGuideStepTitle(String guideStepTitle) {
        this.guideStepTitle = guideStepTitle;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so an unset title prints as guideStepTitle='null',
        // the same text a string holding null as letters would give.
        return "GuideListItemBean{" +
                "guideStepTitle='" + guideStepTitle + '\'' +
                ", guideStepDesc='" + guideStepDesc + '\'' +
                ", guideStepIconVideoUrl='" + guideStepIconVideoUrl + '\'' +
                '}';
    }
}
