package com.syverio.upgrade.listener;

/**
 * Receives the exceptions the update library catches while checking, downloading or installing,
 * so the host app decides how to report them.
 */
public interface ExceptionHandler {
    void onException(Exception e);
}
