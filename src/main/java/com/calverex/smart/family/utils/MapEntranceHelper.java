package com.calverex.smart.family.utils;

/** Whether the home screens offer the map to set a home's place. */
public class MapEntranceHelper {

    /** The place rows show when the program has its map page. */
    public static boolean showMapEntrance() {
        try {
            Class.forName("com.calverex.smart.map.ui.MapActivity");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
