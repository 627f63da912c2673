package com.calverex.smart.uispecs.component.dialog.bean;

/**
 * One page of a bottom tab dialog: its kind, its tab title, whether the confirm footer shows, and
 * the picker data it holds.
 */
public class ContentViewPagerBean {
    private ContentTypeEnum contentType;
    private String title;
    private boolean showFooter;
    private AbsContentTypeViewBean contentTypeViewBean;

    public ContentTypeEnum getContentType() { return contentType; }
    public void setContentType(ContentTypeEnum contentType) { this.contentType = contentType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean getShowFooter() { return showFooter; }
    public void setShowFooter(boolean showFooter) { this.showFooter = showFooter; }
    public AbsContentTypeViewBean getContentTypeViewBean() { return contentTypeViewBean; }
    public void setContentTypeViewBean(AbsContentTypeViewBean contentTypeViewBean) { this.contentTypeViewBean = contentTypeViewBean; }
}
