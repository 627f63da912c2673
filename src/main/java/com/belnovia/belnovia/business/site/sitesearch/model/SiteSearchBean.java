/*
 * Site search model with no fields that implements INoProguard.
 */
package com.belnovia.belnovia.business.site.sitesearch.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class SiteSearchBean implements INoProguard {


}
