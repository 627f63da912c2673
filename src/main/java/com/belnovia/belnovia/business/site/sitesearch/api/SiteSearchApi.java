/*
 * Empty site search API interface that declares no methods.
 */
package com.belnovia.belnovia.business.site.sitesearch.api;

public interface SiteSearchApi {
}
