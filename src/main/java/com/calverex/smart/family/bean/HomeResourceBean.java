package com.calverex.smart.family.bean;

/**
 * A device or scene of a home that a custom role can be given, with its icon and icon colour.
 */
public class HomeResourceBean {
    private String id;
    private String name;
    private String icon;
    private String background;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
