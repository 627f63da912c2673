/*
 * Declares an empty final class that has no members and cannot be subclassed.
 */
package com.belnovia.belnovia.web;

public final class WebUrlInterceptor {
}
