/*
 * Declares an empty public class with no fields or methods.
 */
package com.belnovia.belnovia.business.belnovia;

public class JsonDownloader {
}
