package com.belnovia.belnovia.business.launch.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 欢迎页返回实体
 */
public class LaunchBean implements INoProguard {
}
