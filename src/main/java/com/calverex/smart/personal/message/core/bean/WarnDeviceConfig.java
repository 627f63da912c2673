package com.calverex.smart.personal.message.core.bean;

import java.io.Serializable;

/**
 * One alarm of a device under the user's alarm service, and whether it reaches the user through
 * the service.
 */
public class WarnDeviceConfig implements Serializable {
    private String id;
    private String name;
    private boolean selected;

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

    public boolean getSelected() {
        return selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
