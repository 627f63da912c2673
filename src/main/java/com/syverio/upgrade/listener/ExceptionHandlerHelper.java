package com.syverio.upgrade.listener;

/**
 * Holds the one exception handler the host app installs for the update library; null until set.
 */
public class ExceptionHandlerHelper {

    public static ExceptionHandler exceptionHandler;

    /**
     * Hands an exception to the installed handler; without one it is dropped.
     */
    public static void onException(Exception e) {
        if (exceptionHandler != null) {
            exceptionHandler.onException(e);
        }
    }
}
