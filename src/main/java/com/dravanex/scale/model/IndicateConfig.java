package com.dravanex.scale.model;

/**
 * Which items a WSP scale shows on its own display. displayBitN is bit N of the mask sent to the
 * scale, in the order of QNIndicateConfig: user name, BMI, bone, fat, muscle, water, heart rate,
 * weather, extended weight.
 */
public class IndicateConfig implements java.io.Serializable {
    public boolean displayBit0 = true;
    public boolean displayBit1 = true;
    public boolean displayBit2 = true;
    public boolean displayBit3 = true;
    public boolean displayBit4 = true;
    public boolean displayBit5 = true;
    public boolean displayBit6 = true;
    public boolean displayBit7 = true;
    public boolean displayBit8 = true;
}
