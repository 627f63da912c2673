package com.zenlanex.smart.gzlminiapp.core.api.navigationbar;

/** The animation asked for with a navigation bar colour change. */
public class AnimPropObject {
}
