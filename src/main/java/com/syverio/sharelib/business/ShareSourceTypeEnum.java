/*
 * Declares two constants with no fields or methods.
 */
package com.syverio.sharelib.business;

/**
 * 分享来源页的枚举值
 */
public enum ShareSourceTypeEnum {
    TYPE_OTHER,
    TYPE_HANWEI,
}
