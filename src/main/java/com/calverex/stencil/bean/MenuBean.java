package com.calverex.stencil.bean;

/**
 * A menu row as the list adapters show it, built from an IMenuBean (kept as data) by MenuUtils.
 */
public class MenuBean {

    private IMenuBean data;
    private String tag;
    private String title;
    private String titleDesc;
    private CharSequence subTitle;
    private String switchSubTitle;
    private String icon;
    private int iconResId;
    private String bigIcon;
    private int bigIconResId;
    private String uri;
    private int switchMode;
    private String switchBtnContentDesc;
    private String itemContentDesc;
    private String subTitleContentDesc;
    private int titleSize;
    private int titleColor;
    private BorderBean borderBean;

    public IMenuBean getData() { return data; }
    public void setData(IMenuBean data) { this.data = data; }

    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getTitleDesc() { return titleDesc; }
    public void setTitleDesc(String titleDesc) { this.titleDesc = titleDesc; }

    public CharSequence getSubTitle() { return subTitle; }
    public void setSubTitle(CharSequence subTitle) { this.subTitle = subTitle; }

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

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }

    public int getSwitchMode() { return switchMode; }
    public void setSwitchMode(int switchMode) { this.switchMode = switchMode; }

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

    public BorderBean getBorderBean() { return borderBean; }
    public void setBorderBean(BorderBean borderBean) { this.borderBean = borderBean; }
}
