/*
 * Carries extra information about a device after pairing: an assist-guide section, a post-pairing
 * "more config" guide section, and three strings for the previous-step, next-step and confirm
 * wording of a multi-step guide. The outer bean only holds references to the two nested beans.
 * Either can be null, and nothing ties one section's flag to the other's. Both nested beans share
 * the same core fields (a show flag, a type, entrance text, a title, an H5 URL and a list of
 * GuideListItemBean); MoreConfigGuideBean adds a close type, mini-program paths and close targets.
 * Every member is a plain getter or setter with no validation, and all three classes implement
 * Serializable. Serializing the outer bean also writes both nested beans, so their lists and list
 * items must be serializable as well.
 */
package com.calverex.smart.activator.core.kit.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * 单品相关更多信息描述
 */
public class SuccessDeviceMoreInfoBean implements Serializable {
    //辅助联动
    private AssistGuideBean assistGuide;
    //配网后引导
    private MoreConfigGuideBean moreConfigGuide;
    // 多步引导中的上一步
    private String guidePreStep;
    // 多步引导中的下一步
    private String guideNextStep;
    // 多步引导中的确认词
    private String guideConfirm;

    /**
     * The two nested beans are turned into text through their own toString overrides below; a
     * missing section prints as null.
     */
    @NonNull
    @Override
    public String toString() {
        return "SuccessDeviceMoreInfoBean{" +
                "assistGuide=" + assistGuide +
                ", moreConfigGuide=" + moreConfigGuide +
                ", guidePreStep='" + guidePreStep + '\'' +
                ", guideNextStep='" + guideNextStep + '\'' +
                ", guideConfirm='" + guideConfirm + '\'' +
                '}';
    }

    /**
     * Returns the shared nested instance, not a copy, so changing its fields also changes this
     * bean's data.
     */
    public AssistGuideBean getAssistGuide() {
        return assistGuide;
    }

    public String getGuideConfirm() {
        return guideConfirm;
    }

    public String getGuideNextStep() {
        return guideNextStep;
    }

    public String getGuidePreStep() {
        return guidePreStep;
    }

    /**
     * The qualified return type is the same nested MoreConfigGuideBean declared below, just
     * written out in full.
     */
    public SuccessDeviceMoreInfoBean.MoreConfigGuideBean getMoreConfigGuide() {
        return moreConfigGuide;
    }

    public void setAssistGuide(AssistGuideBean assistGuide) {
        this.assistGuide = assistGuide;
    }

    public void setGuideConfirm(String guideConfirm) {
        this.guideConfirm = guideConfirm;
    }

    public void setGuideNextStep(String guideNextStep) {
        this.guideNextStep = guideNextStep;
    }

    public void setGuidePreStep(String guidePreStep) {
        this.guidePreStep = guidePreStep;
    }

    /**
     * Stores the reference as given; passing null removes the post-pairing section.
     */
    public void setMoreConfigGuide(MoreConfigGuideBean moreConfigGuide) {
        this.moreConfigGuide = moreConfigGuide;
    }

    /**
     * 辅助联动信息
     */
    public static class AssistGuideBean implements Serializable {
        //是否显示辅助联动入口
        private boolean guideFlag;
        //辅助联动展示类型
        private int guideType;
        //辅助联动入口文案
        private String guideEntranceText;
        //辅助联动介绍title
        private String guideTitle;
        //辅助联动的引导H5地址
        private String guideH5Url;
        //辅助联动介绍项
        private List<GuideListItemBean> guideList;

        /**
         * Same pattern as the outer toString: strings are quoted, and the list prints through each
         * item's toString.
         */
        @NonNull
        @Override
        public String toString() {
            return "AssistGuideBean{" +
                    "guideFlag=" + guideFlag +
                    ", guideType=" + guideType +
                    ", guideEntranceText='" + guideEntranceText + '\'' +
                    ", guideTitle='" + guideTitle + '\'' +
                    ", guideH5Url='" + guideH5Url + '\'' +
                    ", guideList=" + guideList +
                    '}';
        }

        public String getGuideEntranceText() {
            return guideEntranceText;
        }

        /**
         * Uses get- instead of is- for a boolean, so code that looks up a property by accessor
         * name must use getGuideFlag here.
         */
        public boolean getGuideFlag() {
            return guideFlag;
        }

        public String getGuideH5Url() {
            return guideH5Url;
        }

        /**
         * Returns the live list reference, which may be null if setGuideList was never called.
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
         * Keeps the caller's list instance, so later edits the caller makes to that list are
         * visible here.
         */
        public void setGuideList(List<GuideListItemBean> guideList) {
            this.guideList = guideList;
        }

        public void setGuideTitle(String guideTitle) {
            this.guideTitle = guideTitle;
        }

        /**
         * Any int is stored unchecked; this class gives the type values no meaning.
         */
        public void setGuideType(int guideType) {
            this.guideType = guideType;
        }
    }

    /**
     * 配网后引导
     */
    public static class MoreConfigGuideBean implements Serializable {
        //是否展示配网后引导
        private boolean guideFlag;
        //配网后引导展示类型
        private int guideType;
        //关闭类型
        private int guideCloseType;
        //更多引导的入口文案
        private String guideEntranceText;
        //更多引导介绍title
        private String guideTitle;
        //更多引导的H5地址
        private String guideH5Url;
        // 配网后引导打开小程序的路径
        private String appletsPath;
        // 配网后引导的关闭H5地址
        private String closeGuideH5Url;
        // 配网后引导关闭的小程序Path
        private String closeAppletsPath;
        //配网后引导项
        private List<GuideListItemBean> guideList;
        //关闭面板的Path
        private String closePanelPath;

        /**
         * Covers all eleven fields, including the three close-related strings and closePanelPath,
         * so logged output shows every navigation target.
         */
        @NonNull
        @Override
        public String toString() {
            return "MoreConfigGuideBean{" +
                    "guideFlag=" + guideFlag +
                    ", guideType=" + guideType +
                    ", guideCloseType=" + guideCloseType +
                    ", guideEntranceText='" + guideEntranceText + '\'' +
                    ", guideTitle='" + guideTitle + '\'' +
                    ", guideH5Url='" + guideH5Url + '\'' +
                    ", appletsPath='" + appletsPath + '\'' +
                    ", closeGuideH5Url='" + closeGuideH5Url + '\'' +
                    ", closeAppletsPath='" + closeAppletsPath + '\'' +
                    ", guideList=" + guideList +
                    ", closePanelPath='" + closePanelPath + '\'' +
                    '}';
        }

        /**
         * Path used for the guide's mini-program target. It sits alongside guideH5Url, and nothing
         * here decides which of the two is used.
         */
        public String getAppletsPath() {
            return appletsPath;
        }

        /**
         * Close-side counterpart of appletsPath; it may be null independently of the other close
         * fields.
         */
        public String getCloseAppletsPath() {
            return closeAppletsPath;
        }

        public String getCloseGuideH5Url() {
            return closeGuideH5Url;
        }

        /**
         * Paired with setClosePanelPath below; like every other field it stays null until set.
         */
        public String getClosePanelPath() {
            return closePanelPath;
        }

        /**
         * A plain int that is 0 until set; this class attaches no meaning to any close-type value.
         */
        public int getGuideCloseType() {
            return guideCloseType;
        }

        public String getGuideEntranceText() {
            return guideEntranceText;
        }

        /**
         * Boolean getter with the get- prefix, matching AssistGuideBean rather than
         * SingleLeadBean.
         */
        public boolean getGuideFlag() {
            return guideFlag;
        }

        public String getGuideH5Url() {
            return guideH5Url;
        }

        /**
         * Returns the stored list itself, not a copy.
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

        public void setAppletsPath(String appletsPath) {
            this.appletsPath = appletsPath;
        }

        public void setCloseAppletsPath(String closeAppletsPath) {
            this.closeAppletsPath = closeAppletsPath;
        }

        public void setCloseGuideH5Url(String closeGuideH5Url) {
            this.closeGuideH5Url = closeGuideH5Url;
        }

        public void setClosePanelPath(String closePanelPath) {
            this.closePanelPath = closePanelPath;
        }

        /**
         * Stored without any range check; callers decide how each value is handled.
         */
        public void setGuideCloseType(int guideCloseType) {
            this.guideCloseType = guideCloseType;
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
         * Keeps the reference as given, so null is allowed and the caller's list is shared.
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
    }
}
