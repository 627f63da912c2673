/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.belnovia.belnovia.web;

public class WebSdkActionUrlInterceptor {
}
