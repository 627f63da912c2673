/*
 * Empty model class whose only content is implementing INoProguard.
 */
package com.belnovia.belnovia.business.setting.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class SettingBean implements INoProguard {
}
