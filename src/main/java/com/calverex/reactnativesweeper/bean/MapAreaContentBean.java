package com.calverex.reactnativesweeper.bean;

/** The content shown inside an area of the map; copied with its area. */
public class MapAreaContentBean implements Cloneable {

    @Override
    public MapAreaContentBean clone() throws CloneNotSupportedException {
        return (MapAreaContentBean) super.clone();
    }
}
