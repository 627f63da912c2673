/*
 * Declares an empty bean class with no fields or methods.
 */
package com.syverio.sharelib.bean;

public class ShareLibBussinessBean {
}
