package com.aldetec.hanwei.common.base;

/**
 * 标记接口，实现这个接口的类的all-fields和all-methods都将不混淆
 */
public interface INoProguard {

}
