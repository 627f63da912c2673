package com.aldetec.hanwei.common.basebusiness.api;

/**
 * @Description: 与接口相关
 */
public interface CommonTaskApi {
}
