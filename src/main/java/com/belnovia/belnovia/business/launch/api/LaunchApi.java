/*
 * Declares a public interface with no methods, constants or nested types.
 */
package com.belnovia.belnovia.business.launch.api;

public interface LaunchApi {
}
