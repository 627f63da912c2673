package com.calverex.smart.scene.action.linkage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_LinkageTypeListActivity injects LinkageTypeListActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = LinkageTypeListActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LinkageTypeListActivity_GeneratedInjector {
    void injectLinkageTypeListActivity(LinkageTypeListActivity linkageTypeListActivity);
}
