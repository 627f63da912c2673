package com.calverex.smart.theme.config.bean;

import java.util.HashMap;

/** Corner radii the app sets for its own views, by name. Kept as the map the theme configuration JSON holds. */
public class CustomCornerValuesBean extends HashMap<String, Object> {
}
