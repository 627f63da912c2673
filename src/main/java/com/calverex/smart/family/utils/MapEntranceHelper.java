package com.calverex.smart.family.utils;

import com.calverex.smart.map.ui.MapActivity;

/** Whether the home screens offer the map to set a home's place. */
public class MapEntranceHelper {

    /** The place rows show when the program has its map page. */
    public static boolean showMapEntrance() {
        try {
            Class.forName(MapActivity.class.getName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
