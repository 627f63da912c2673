package com.calverex.reactnativesweeper.bean;

/** The line style of an area's outline on the map; copied with its area. */
public class MapLineBean implements Cloneable {

    @Override
    public MapLineBean clone() throws CloneNotSupportedException {
        return (MapLineBean) super.clone();
    }
}
