/*
 * Declares no fields or methods, so it adds nothing beyond Object.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.ui;

public class PicUtils {
}
