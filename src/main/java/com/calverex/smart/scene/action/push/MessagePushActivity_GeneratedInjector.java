package com.calverex.smart.scene.action.push;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_MessagePushActivity injects MessagePushActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = MessagePushActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MessagePushActivity_GeneratedInjector {
    void injectMessagePushActivity(MessagePushActivity messagePushActivity);
}
