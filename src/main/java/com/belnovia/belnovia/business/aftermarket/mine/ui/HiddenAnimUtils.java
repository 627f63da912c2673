/*
 * Public class that declares no fields, constructors or methods.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

public class HiddenAnimUtils {
}
