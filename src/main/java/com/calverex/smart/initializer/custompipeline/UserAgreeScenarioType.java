package com.calverex.smart.initializer.custompipeline;

import com.calverex.smart.api.start.PipeLineManager;

/** The scenario pipeline run once the user has agreed to the terms; its tasks are registered under this class's name. */
public final class UserAgreeScenarioType {
    private UserAgreeScenarioType() {
    }

    public static void startUserAgreeTask() {
        PipeLineManager.startApplicationScenarioPipeLine(UserAgreeScenarioType.class.getName());
    }
}
