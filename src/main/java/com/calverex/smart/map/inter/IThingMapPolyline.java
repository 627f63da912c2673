package com.calverex.smart.map.inter;

/** A line drawn on the map. */
public interface IThingMapPolyline {
}
