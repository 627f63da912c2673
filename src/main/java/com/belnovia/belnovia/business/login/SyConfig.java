/*
 * An empty class with no members; the click handler SyConfig$1 shares its name.
 */
package com.belnovia.belnovia.business.login;

public class SyConfig {
}
