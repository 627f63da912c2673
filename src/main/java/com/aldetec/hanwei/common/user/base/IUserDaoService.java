/*
 * Declares no methods, so it adds only a type name.
 */
package com.aldetec.hanwei.common.user.base;

public interface IUserDaoService {
}
