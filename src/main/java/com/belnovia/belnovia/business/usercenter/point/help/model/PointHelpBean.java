/*
 * Declares a model class with no fields that only implements the INoProguard marker.
 */
package com.belnovia.belnovia.business.usercenter.point.help.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class PointHelpBean implements INoProguard {
}
