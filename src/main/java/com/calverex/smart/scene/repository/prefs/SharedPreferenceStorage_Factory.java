/*
 * Supplies SharedPreferenceStorage through its no-argument constructor. The factory needs no
 * dependencies, so create() hands out one shared factory, while get() and newInstance() build a
 * fresh storage on each call.
 */
package com.calverex.smart.scene.repository.prefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedPreferenceStorage_Factory implements Factory<SharedPreferenceStorage> {
  @Override
  public SharedPreferenceStorage get() {
    return newInstance();
  }

  public static SharedPreferenceStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharedPreferenceStorage newInstance() {
    return new SharedPreferenceStorage();
  }

  /**
   * INSTANCE is built when this holder class is first initialized, on the first create() call, and
   * JVM class initialization makes that happen once even across threads.
   */
  public static final class InstanceHolder {
    private static final SharedPreferenceStorage_Factory INSTANCE = new SharedPreferenceStorage_Factory();

    private InstanceHolder() {}
  }
}
