package com.calverex.stencil.bean;

/**
 * One menu row as a settings model builds it, before MenuUtils turns it into a MenuBean.
 * switchMode 0 shows no switch, 1 on and 2 off (17/18 the same with a subtitle); click "1" shows
 * the arrow.
 */
public class IMenuBean {

    private String tag;
    private String title;
    private String titleDesc;
    private String subTitle;
    private int subTitleColor = -1;
    private String switchSubTitle;
    private String icon;
    private int iconResId;
    private String bigIcon;
    private int bigIconResId;
    private String target;
    private int switchMode;
    private String click;
    private String switchBtnContentDesc;
    private String itemContentDesc;
    private String subTitleContentDesc;
    private int titleSize;
    private int titleColor;

    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getTitleDesc() { return titleDesc; }
    public void setTitleDesc(String titleDesc) { this.titleDesc = titleDesc; }

    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }

    public int getSubTitleColor() { return subTitleColor; }
    public void setSubTitleColor(int subTitleColor) { this.subTitleColor = subTitleColor; }

    public String getSwitchSubTitle() { return switchSubTitle; }
    public void setSwitchSubTitle(String switchSubTitle) { this.switchSubTitle = switchSubTitle; }

    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }

    public int getIconResId() { return iconResId; }
    public void setIconResId(int iconResId) { this.iconResId = iconResId; }

    public String getBigIcon() { return bigIcon; }
    public void setBigIcon(String bigIcon) { this.bigIcon = bigIcon; }

    public int getBigIconResId() { return bigIconResId; }
    public void setBigIconResId(int bigIconResId) { this.bigIconResId = bigIconResId; }

    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }

    public int getSwitchMode() { return switchMode; }
    public void setSwitchMode(int switchMode) { this.switchMode = switchMode; }

    public String getClick() { return click; }
    public void setClick(String click) { this.click = click; }

    public boolean isClick() { return "1".equals(click); }

    public String getSwitchBtnContentDesc() { return switchBtnContentDesc; }
    public void setSwitchBtnContentDesc(String desc) { this.switchBtnContentDesc = desc; }

    public String getItemContentDesc() { return itemContentDesc; }
    public void setItemContentDesc(String desc) { this.itemContentDesc = desc; }

    public String getSubTitleContentDesc() { return subTitleContentDesc; }
    public void setSubTitleContentDesc(String desc) { this.subTitleContentDesc = desc; }

    public int getTitleSize() { return titleSize; }
    public void setTitleSize(int titleSize) { this.titleSize = titleSize; }

    public int getTitleColor() { return titleColor; }
    public void setTitleColor(int titleColor) { this.titleColor = titleColor; }
}
