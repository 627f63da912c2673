package com.calverex.smart.map.inter;

/** A marker put on the map. */
public interface IThingMapMarker {
}
