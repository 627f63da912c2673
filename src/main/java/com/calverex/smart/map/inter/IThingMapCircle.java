package com.calverex.smart.map.inter;

/** A circle drawn on the map. */
public interface IThingMapCircle {
}
