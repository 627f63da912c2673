package com.calverex.smart.theme.config.bean;

import java.util.HashMap;

/** The alpha levels of the theme's colours, by name. Kept as the map the theme configuration JSON holds. */
public class ColorAlphaBean extends HashMap<String, Object> {
}
