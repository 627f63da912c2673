/*
 * Declares no fields or methods; it only implements INoProguard.
 */
package com.belnovia.belnovia.business.smartscale.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class MeasureReportBean implements INoProguard {
}
