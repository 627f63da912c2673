package com.aldetec.hanwei.common.user.base;

/**
 * 账号管理
 */
public interface IUserService {
}
