/*
 * Serializable description of one step in a connection-mode guide, as listed by
 * LinkModeBean.getLeadList. It holds display strings for the step and its button, three boolean
 * flags with a numeric guideType, an explanation block of title, description and icon video, and a
 * guide block with entry text, title, H5 address and a list of GuideListItemBean entries. Every
 * setter writes its own field alone; nothing ties a flag to the fields beside it, so a reader has
 * to check both.
 */
package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Connection mode guide bean
 *
 */
public class LinkModeStepBean implements Serializable {

    /**
     * Fixed stream version id; changing it stops previously serialized steps from loading.
     */
    private static final long serialVersionUID = 6115823054168373950L;
    /**
     * Guide video address
     */
    private String videoUrl;

    private String iconUrl;

    private String title;
    /**
     * Is there a checkbox
     */
    private boolean radioFlag;
    /**
     * Is there an explanatory note
     */
    private boolean radioExplainFlag;
    /**
     * Whether there is a guide
     */
    private boolean guideFlag;
    /**
     * Guide type
     */
    private int guideType;

    /**
     * Button text
     */
    private String AddBtText;
    /**
     * Explain the title
     */
    private String radioExplainTitle;

    /**
     * Explanatory description
     */
    private String radioExplainDesc;

    /**
     * Explain the guide icon of the text
     */
    private String radioExplainIconVideoUrl;
    /**
     * Guide entry text
     */
    private String guideEntranceText;
    /**
     * Guide catalog name
     */
    private String guideTitle;
    /**
     * Guide list content
     */
    private List<GuideListItemBean> guideList;
    /**
     * Rich text guide for the server
     */
    private String guideH5Url;

    /**
     * The field AddBtText starts with a capital letter, yet the accessor pair follows the
     * getAddBtText and setAddBtText form, so the property name derived from the accessors is
     * addBtText while anything keyed on the field name sees AddBtText.
     */
    public String getAddBtText() {
        return AddBtText;
    }

    public String getGuideEntranceText() {
        return guideEntranceText;
    }

    public String getGuideH5Url() {
        return guideH5Url;
    }

    public String getGuideTitle() {
        return guideTitle;
    }

    /**
     * Returns the stored list itself, or null when never set; there is no empty-list fallback.
     */
    public List<GuideListItemBean> getGuideList() {
        return guideList;
    }

    public int getGuideType() {
        return guideType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getRadioExplainDesc() {
        return radioExplainDesc;
    }

    public String getRadioExplainIconVideoUrl() {
        return radioExplainIconVideoUrl;
    }

    public String getRadioExplainTitle() {
        return radioExplainTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * The three flags and guideType read false and 0 until their setters run.
     */
    public boolean isGuideFlag() {
        return guideFlag;
    }

    public boolean isRadioExplainFlag() {
        return radioExplainFlag;
    }

    public boolean isRadioFlag() {
        return radioFlag;
    }

    public void setAddBtText(String addBtText) {
        // No this. is needed: Java names are case-sensitive, so parameter addBtText does not
        // shadow field AddBtText.
        AddBtText = addBtText;
    }

    public void setGuideEntranceText(String guideEntranceText) {
        this.guideEntranceText = guideEntranceText;
    }

    public void setGuideFlag(boolean guideFlag) {
        this.guideFlag = guideFlag;
    }

    public void setGuideH5Url(String guideH5Url) {
        this.guideH5Url = guideH5Url;
    }

    /**
     * Stores the caller's list as given, so later changes to that list show through this bean.
     */
    public void setGuideList(List<GuideListItemBean> guideList) {
        this.guideList = guideList;
    }

    public void setGuideTitle(String guideTitle) {
        this.guideTitle = guideTitle;
    }

    public void setGuideType(int guideType) {
        this.guideType = guideType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRadioExplainDesc(String radioExplainDesc) {
        this.radioExplainDesc = radioExplainDesc;
    }

    public void setRadioExplainFlag(boolean radioExplainFlag) {
        this.radioExplainFlag = radioExplainFlag;
    }

    public void setRadioExplainIconVideoUrl(String radioExplainIconVideoUrl) {
        this.radioExplainIconVideoUrl = radioExplainIconVideoUrl;
    }

    public void setRadioExplainTitle(String radioExplainTitle) {
        this.radioExplainTitle = radioExplainTitle;
    }

    public void setRadioFlag(boolean radioFlag) {
        this.radioFlag = radioFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        // Prints every field, nesting guideList through each GuideListItemBean's own toString; the
        // button text appears under the key AddBtText.
        return "LinkModeStepBean{" +
                "videoUrl='" + videoUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", title='" + title + '\'' +
                ", radioFlag=" + radioFlag +
                ", radioExplainFlag=" + radioExplainFlag +
                ", guideFlag=" + guideFlag +
                ", guideType=" + guideType +
                ", AddBtText='" + AddBtText + '\'' +
                ", radioExplainTitle='" + radioExplainTitle + '\'' +
                ", radioExplainDesc='" + radioExplainDesc + '\'' +
                ", radioExplainIconVideoUrl='" + radioExplainIconVideoUrl + '\'' +
                ", guideEntranceText='" + guideEntranceText + '\'' +
                ", guideTitle='" + guideTitle + '\'' +
                ", guideList=" + guideList +
                ", guideH5Url='" + guideH5Url + '\'' +
                '}';
    }
}
