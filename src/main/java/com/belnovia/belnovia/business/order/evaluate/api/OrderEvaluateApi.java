/*
 * Declares no methods, so it defines no endpoints and no behaviour.
 */
package com.belnovia.belnovia.business.order.evaluate.api;

public interface OrderEvaluateApi {

}
