/*
 * Holds no members and is final, so it cannot be subclassed.
 */
package com.belnovia.belnovia.business.login.api;

public final class LoginConstants {
}
