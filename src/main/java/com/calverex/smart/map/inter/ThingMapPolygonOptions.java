package com.calverex.smart.map.inter;

/** A polygon to draw on the map (no caller reads a member yet). */
public class ThingMapPolygonOptions {
}
