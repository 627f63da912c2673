package com.calverex.smart.map.inter;

/**
 * What the navigation reports about the route as it goes (INaviView.onNaviInfoUpdate).
 */
public class ThingNaviInfo {
}
