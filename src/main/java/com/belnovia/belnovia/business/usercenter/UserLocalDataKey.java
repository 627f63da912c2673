/*
 * Declares an empty public interface with no constants or methods.
 */
package com.belnovia.belnovia.business.usercenter;

public interface UserLocalDataKey {
}
