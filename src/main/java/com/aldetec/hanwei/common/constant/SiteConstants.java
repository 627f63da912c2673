package com.aldetec.hanwei.common.constant;

/**
 * @Description: 配置文件一些静态量
 */
public class SiteConstants {
}
