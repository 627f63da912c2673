package com.calverex.smart.feedback.base.bean;

/** A kind of feedback the user can choose: a device of theirs or a general topic (hdId, hdType). */
public class FeedbackTypeViewBean {
    private String hdId;
    private int hdType;
    private String title;

    public String getHdId() {
        return hdId;
    }

    public void setHdId(String hdId) {
        this.hdId = hdId;
    }

    public int getHdType() {
        return hdType;
    }

    public void setHdType(int hdType) {
        this.hdType = hdType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
