package com.calverex.smart.theme.config.bean;

import java.util.HashMap;

/** The theme's colours by their names (M1, B4 and the others): colour value strings such as "#FF1E88E5". Kept as the map the theme configuration JSON holds. */
public class ColorBean extends HashMap<String, String> {
}
