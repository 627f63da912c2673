/*
 * Declares an interface with no methods, so it defines no endpoints.
 */
package com.belnovia.belnovia.business.usercenter.point.help.api;

public interface PointHelpApi {
}
