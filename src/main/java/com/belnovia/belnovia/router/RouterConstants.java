/*
 * Declares an empty final class with no constants or members.
 */
package com.belnovia.belnovia.router;

public final class RouterConstants {

}
