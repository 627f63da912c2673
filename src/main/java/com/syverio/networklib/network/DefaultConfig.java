/*
 * Empty class with no fields or methods; only its default constructor exists.
 */
package com.syverio.networklib.network;

public class DefaultConfig {
}
