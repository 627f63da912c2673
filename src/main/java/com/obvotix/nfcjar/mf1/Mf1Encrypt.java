/*
 * Empty public class in the mf1 package; it declares no fields or methods at all.
 */
package com.obvotix.nfcjar.mf1;

public class Mf1Encrypt {
}
