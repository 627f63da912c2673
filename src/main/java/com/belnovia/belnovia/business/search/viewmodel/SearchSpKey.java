/*
 * Declares an empty public class with no fields or methods.
 */
package com.belnovia.belnovia.business.search.viewmodel;

public class SearchSpKey {
}
