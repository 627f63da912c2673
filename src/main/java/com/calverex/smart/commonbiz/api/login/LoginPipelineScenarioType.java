package com.calverex.smart.commonbiz.api.login;

/** The scenario pipeline started on login; its tasks are registered under this class's name. */
public final class LoginPipelineScenarioType {
    private LoginPipelineScenarioType() {
    }
}
