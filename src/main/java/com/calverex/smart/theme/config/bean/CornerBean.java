package com.calverex.smart.theme.config.bean;

import java.util.HashMap;

/** The theme's corner radii, by name. Kept as the map the theme configuration JSON holds. */
public class CornerBean extends HashMap<String, Object> {
}
