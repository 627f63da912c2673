/*
 * Empty interface: it declares no methods or constants of its own.
 */
package com.syverio.networklib.network;

public interface BaseApiService {
}
