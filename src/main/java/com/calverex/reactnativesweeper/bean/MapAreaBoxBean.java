package com.calverex.reactnativesweeper.bean;

/** The frame drawn around an area of the map; copied with its area. */
public class MapAreaBoxBean implements Cloneable {

    @Override
    public MapAreaBoxBean clone() throws CloneNotSupportedException {
        return (MapAreaBoxBean) super.clone();
    }
}
