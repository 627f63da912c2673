package com.dravanex.scale.model;

/**
 * Settings sent to a scale on connection: the weight unit as the scale's bit flag (1 kg, 2 lb,
 * 4 jin, 8 st).
 */
public class BleScaleConfig {
    public int unit = 1;
}
