package com.calverex.smart.map.inter;

/** A line to draw on the map (no caller reads a member yet). */
public class ThingMapPolylineOptions {
}
