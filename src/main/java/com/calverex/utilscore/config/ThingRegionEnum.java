package com.calverex.utilscore.config;

/** The region the app serves: mainland China or the rest of the world. */
public enum ThingRegionEnum {
    CHINA,
    INTERNATION
}
