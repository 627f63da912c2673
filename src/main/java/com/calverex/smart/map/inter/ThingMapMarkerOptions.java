package com.calverex.smart.map.inter;

/** A marker to put on the map (no caller reads a member yet). */
public class ThingMapMarkerOptions {
}
