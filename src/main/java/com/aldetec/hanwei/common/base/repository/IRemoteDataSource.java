package com.aldetec.hanwei.common.base.repository;

/**
 * 功能：网络数据源
 */
public interface IRemoteDataSource {

}
