package com.calverex.smart.panel.usecase.panelmore.bean;

/**
 * One row of the "more" page as the JSON config lists it: its type (a PanelMoreConfigTag tag), title and
 * link for web rows, height for spacers; order is its position in the list.
 */
public class PanelMoreConfigBean {
    private String type;
    private String title;
    private String url;
    private int height;
    private float order;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }

    public float getOrder() { return order; }
    public void setOrder(float order) { this.order = order; }
}
