package com.calverex.smart.panel.usecase.panelmore.bean;

/**
 * One row of a device's or group's "more" page before it becomes a list row: title, subtitle, click ("1"
 * opens target, the action id), the order it sorts by, its PanelMoreConfigTag tag and the row's data (a
 * spacer's height, a switch state, third-party controls, the remove kind ...). switchMode 1 shows a switch on,
 * 0 off.
 */
public class IMenuBean {

    public enum MenuTypeEnum {
        NORMAL,
        SUBHEADING
    }

    private String title;
    private String subTitle;
    private String click;
    private String target;
    private float order;
    private String tag;
    private Object data;
    private int switchMode;
    private MenuTypeEnum menuTypeEnum = MenuTypeEnum.NORMAL;

    public IMenuBean() {
    }

    public IMenuBean(String title, String click, String target, float order, String tag) {
        this(title, null, click, target, order, tag, null);
    }

    public IMenuBean(String title, String click, String target, float order, String tag, Object data) {
        this(title, null, click, target, order, tag, data);
    }

    public IMenuBean(String title, String subTitle, String click, String target, float order, String tag) {
        this(title, subTitle, click, target, order, tag, null);
    }

    public IMenuBean(String title, String subTitle, String click, String target, float order, String tag, Object data) {
        this.title = title;
        this.subTitle = subTitle;
        this.click = click;
        this.target = target;
        this.order = order;
        this.tag = tag;
        this.data = data;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }

    public String getClick() { return click; }
    public void setClick(String click) { this.click = click; }

    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }

    public float getOrder() { return order; }
    public void setOrder(float order) { this.order = order; }

    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }

    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }

    public int getSwitchMode() { return switchMode; }
    public void setSwitchMode(int switchMode) { this.switchMode = switchMode; }

    public MenuTypeEnum getMenuTypeEnum() { return menuTypeEnum; }
    public void setMenuTypeEnum(MenuTypeEnum menuTypeEnum) { this.menuTypeEnum = menuTypeEnum; }
}
