package com.calverex.smart.activator.device.discover.inter;

/** Told each time the discover scan finds a device that passes its filters. */
public interface IResponse {
    void onResponse();
}
