package com.calverex.smart.map.inter;

/** A marker that moves along a path on the map. */
public interface IThingMovingMarker {
}
