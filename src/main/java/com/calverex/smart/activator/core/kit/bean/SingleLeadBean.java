/*
 * Holds the settings for one product's pairing lead screen: radio options with an optional
 * explanation panel (title, description, icon or video URL) and a guide that can show an item list
 * or an H5 page. Values go in through the setters and come back out through the getters. Nothing
 * is validated or defaulted, so until set the strings and the list are null, the flags are false
 * and guideType is 0. Because it implements Serializable, the whole object can be written out, but
 * that succeeds only if guideList and each of its items are serializable too.
 */
package com.calverex.smart.activator.core.kit.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * 用于单品配网（引导）过程
 */
public class SingleLeadBean implements Serializable {
    /**
     * Paired with radioExplainFlag and the three radioExplain* strings, which hold the explanation
     * panel's content; no method here checks that these fields agree with each other.
     */
    private boolean radioFlag;
    private boolean radioExplainFlag;
    private boolean guideFlag;// 是否开启listGuide的展示
    private int guideType;//listGuide的展示类型
    /**
     * The field name starts with an upper-case letter, yet its accessors are the ordinary
     * getAddBtText and setAddBtText.
     */
    private String AddBtText;// 添加按钮文案
    private String radioExplainTitle;
    private String radioExplainDesc;
    private String radioExplainIconVideoUrl;
    private String guideEntranceText;// guide视图的入口文案
    private String guideTitle;
    private List<GuideListItemBean> guideList;// listGuide的数据项
    private String guideH5Url;// guideH5中的链接

    @NonNull
    @Override
    public String toString() {
        // Prints every field in declaration order. Strings are wrapped in quotes, so a null string
        // appears as 'null', the same as the text "null". The list is printed through its own
        // toString, which calls toString on each item.
        return "SingleLeadBean{" +
                "radioFlag=" + radioFlag +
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

    public String getAddBtText() {
        return AddBtText;
    }

    public String getGuideEntranceText() {
        return guideEntranceText;
    }

    public String getGuideH5Url() {
        return guideH5Url;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this bean
     * and in toString.
     */
    public List<GuideListItemBean> getGuideList() {
        return guideList;
    }

    public String getGuideTitle() {
        return guideTitle;
    }

    public int getGuideType() {
        return guideType;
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

    /**
     * Boolean getters in this class use the is- prefix, while the nested beans in
     * SuccessDeviceMoreInfoBean use get- for the same guideFlag property.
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

    /**
     * The parameter has the same name as the field, so the this. qualifier is what makes the
     * assignment reach the field.
     */
    public void setAddBtText(String AddBtText) {
        this.AddBtText = AddBtText;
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
     * Keeps the caller's list reference as given, including null, so the bean and the caller share
     * one list from then on.
     */
    public void setGuideList(List<GuideListItemBean> guideList) {
        this.guideList = guideList;
    }

    public void setGuideTitle(String guideTitle) {
        this.guideTitle = guideTitle;
    }

    /**
     * Any int is accepted; this class gives no meaning to particular guideType values.
     */
    public void setGuideType(int guideType) {
        this.guideType = guideType;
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
}
