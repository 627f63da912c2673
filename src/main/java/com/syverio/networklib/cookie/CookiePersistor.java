/*
 * Declares no methods, so implementing it places no obligations on a class.
 */
package com.syverio.networklib.cookie;

public interface CookiePersistor {
}
