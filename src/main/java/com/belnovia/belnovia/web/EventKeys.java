package com.belnovia.belnovia.web;

/**
 * LiveEventBus keys posted by the web container.
 */
public final class EventKeys {

    /** The store page's H5 asks to show or hide the common title bar; the value is the page's data. */
    public static final String BELNOVIA_STORE_FRAGMENT_TITLE = "belnovia_store_fragment_title";

    private EventKeys() {
    }
}
