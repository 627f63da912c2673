package com.calverex.smart.map.inter;

/** A polygon drawn on the map. */
public interface IThingMapPolygon {
}
