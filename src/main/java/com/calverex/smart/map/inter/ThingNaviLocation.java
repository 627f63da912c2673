package com.calverex.smart.map.inter;

/**
 * The user's place as the navigation reports it (INaviView.onLocationChange).
 */
public class ThingNaviLocation {
}
