package com.calverex.reactnativesweeper.bean;

/** A map's points of one kind as JS reads them: the map state that names the kind (1 appoint, 2 sweep regions, 3 forbidden areas, 4 virtual walls) and the points. */
public class MapPointsData<T> {
    private int type;
    private T data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
