/*
 * Supplies DefaultEditScenePedestalRepository through its no-argument constructor. Having no
 * dependencies, the factory holds no state: create() returns one shared factory from
 * InstanceHolder, while get() and newInstance() build a fresh repository each time.
 */
package com.calverex.smart.scene.repository.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultEditScenePedestalRepository_Factory implements Factory<DefaultEditScenePedestalRepository> {
  @Override
  public DefaultEditScenePedestalRepository get() {
    return newInstance();
  }

  public static DefaultEditScenePedestalRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultEditScenePedestalRepository newInstance() {
    return new DefaultEditScenePedestalRepository();
  }

  /**
   * INSTANCE is created when InstanceHolder is first initialized, which happens at the first
   * create() call and, by JVM class-initialization rules, only once.
   */
  public static final class InstanceHolder {
    private static final DefaultEditScenePedestalRepository_Factory INSTANCE = new DefaultEditScenePedestalRepository_Factory();

    private InstanceHolder() {}
  }
}
