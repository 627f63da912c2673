package com.calverex.smart.scene.condition.member;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_LockMemberActivity injects LockMemberActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = LockMemberActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LockMemberActivity_GeneratedInjector {
    void injectLockMemberActivity(LockMemberActivity lockMemberActivity);
}
