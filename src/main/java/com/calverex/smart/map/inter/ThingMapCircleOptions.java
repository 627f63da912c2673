package com.calverex.smart.map.inter;

/** A circle to draw on the map (no caller reads a member yet). */
public class ThingMapCircleOptions {
}
