/*
 * Abstract base for repository classes; it declares no members.
 */
package com.aldetec.hanwei.common.base.repository;

public abstract class BaseRepository {

}
