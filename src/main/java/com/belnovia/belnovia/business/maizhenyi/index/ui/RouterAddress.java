package com.belnovia.belnovia.business.maizhenyi.index.ui;

/**
 * Routes the pulse-diagnosis screens open.
 */
public final class RouterAddress {
    /** The user's health file (health records). */
    public static final String APP_HEALTHFILE = "/view/healthFile";

    private RouterAddress() {
    }
}
