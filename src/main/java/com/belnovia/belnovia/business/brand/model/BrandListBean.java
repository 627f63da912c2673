/*
 * Empty model class with no fields or methods; implements INoProguard.
 */
package com.belnovia.belnovia.business.brand.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class BrandListBean implements INoProguard {
}
