/*
 * Empty interface marking local data sources; it declares no methods.
 */
package com.aldetec.hanwei.common.base.repository;

public interface ILocalDataSource {

}
