/*
 * Declares an empty model class with no fields or methods.
 */
package com.belnovia.belnovia.business.usercenter.point.getpointdetail.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class GetPointDetailBean implements INoProguard {
}
