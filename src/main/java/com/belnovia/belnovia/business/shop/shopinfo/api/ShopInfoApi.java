/*
 * Declares no request methods.
 */
package com.belnovia.belnovia.business.shop.shopinfo.api;

public interface ShopInfoApi {
}
