package com.calverex.smart.home.sdk.bean.scene;

import java.io.Serializable;

/** A scene of a home as the home SDK lists it. */
public class SceneBean implements Serializable {
    private String id;
    private String name;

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
}
