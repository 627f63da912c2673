package com.qn.device.constant;

/**
 * Marker of the scale SDK's entry point for its weight units; QNBleApi implements it.
 */
public interface QNUnit {
}
