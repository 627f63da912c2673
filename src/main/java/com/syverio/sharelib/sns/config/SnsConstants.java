package com.syverio.sharelib.sns.config;

/**
 * 分享平台常量
 */
public class SnsConstants {
}
