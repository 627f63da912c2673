package com.zenlanex.smart.gzlminiapp.core.api.navigationbar;

/** Told when a navigation bar change asked for by a mini app page is done. */
public interface VoidCallBack {
}
