/*
 * Unchecked exception that carries a message. Because it extends NullPointerException, handlers
 * that catch NPE also catch it.
 */
package com.belnovia.library.adapter.base.util;

public class ItemProviderException extends NullPointerException {

    public ItemProviderException(String s) {
        super(s);
    }

}
