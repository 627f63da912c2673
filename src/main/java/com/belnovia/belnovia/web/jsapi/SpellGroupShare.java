/*
 * Declares an empty public class with no fields or methods, holding no state.
 */
package com.belnovia.belnovia.web.jsapi;

public class SpellGroupShare {}
