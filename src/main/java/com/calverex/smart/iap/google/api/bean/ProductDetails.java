package com.calverex.smart.iap.google.api.bean;

/** A product as the app store offers it. */
public class ProductDetails {
}
