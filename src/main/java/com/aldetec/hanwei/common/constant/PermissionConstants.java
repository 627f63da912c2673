package com.aldetec.hanwei.common.constant;

/**
 * @Description:  项目相关权限申请语句
 */
public class PermissionConstants {
}
