package com.dravanex.scale.model;

/**
 * What a decoder knows of the connected scale: the weight unit it shows (BleScaleConfig's bit flag).
 */
public class ScaleInfo {
    public int unit;
}
