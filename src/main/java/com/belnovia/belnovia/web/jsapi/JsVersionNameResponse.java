/*
 * Bean with no fields, used as the data payload of GetVersionName's reply.
 */
package com.belnovia.belnovia.web.jsapi;

public class JsVersionNameResponse {
}
