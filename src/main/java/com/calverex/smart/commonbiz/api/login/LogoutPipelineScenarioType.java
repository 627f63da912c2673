package com.calverex.smart.commonbiz.api.login;

/** The scenario pipeline started on logout; its tasks are registered under this class's name. */
public final class LogoutPipelineScenarioType {
    private LogoutPipelineScenarioType() {
    }
}
