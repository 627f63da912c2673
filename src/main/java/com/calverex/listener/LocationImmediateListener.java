package com.calverex.listener;

/** Gets the phone's current position once it is known: longitude first, then latitude. */
public interface LocationImmediateListener {
    void getLocationResult(double longitude, double latitude);
}
