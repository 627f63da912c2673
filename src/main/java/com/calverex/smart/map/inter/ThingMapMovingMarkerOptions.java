package com.calverex.smart.map.inter;

/** A marker that moves along a path (no caller reads a member yet). */
public class ThingMapMovingMarkerOptions {
}
