/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.belnovia.belnovia.web.bean;

public class RedPacketRequestBean {
}
