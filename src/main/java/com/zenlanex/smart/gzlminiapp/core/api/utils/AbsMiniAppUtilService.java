package com.zenlanex.smart.gzlminiapp.core.api.utils;

import com.calverex.smart.api.service.MicroService;

/** Helpers of the mini-app runtime that plugins look up by this class's name. */
public abstract class AbsMiniAppUtilService extends MicroService {

    /** The "#RRGGBB" form of a mini-app colour value (a theme colour name or a hex string). */
    public abstract String getGZLColorHexString(String color);
}
