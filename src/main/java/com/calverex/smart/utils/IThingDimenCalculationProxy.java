package com.calverex.smart.utils;

/**
 * Works out the size, in dp, that a dimension expression of the theme (such as "P3+IC4") stands
 * for.
 */
public interface IThingDimenCalculationProxy {
    float getDimen(String expression);
}
