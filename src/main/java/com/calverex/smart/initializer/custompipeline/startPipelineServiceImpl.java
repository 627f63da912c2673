/*
 * Registered as the CustomPipelineStartService implementation, it maps a pipeline name to a task:
 * only the user-agree event string starts the user-agree task, and any other name does nothing.
 */
package com.calverex.smart.initializer.custompipeline;

import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.utilscore.pipeline.start.api.CustomPipelineStartService;

@ThingService("com.calverex.utilscore.pipeline.start.api.CustomPipelineStartService")
public class startPipelineServiceImpl extends CustomPipelineStartService {

    public static final String USER_AGREE = "event_user_agree_terms";
    public startPipelineServiceImpl() {
    }

    @Override
    public void startPipeline(String pipeline) {
        // Switching on a String throws NullPointerException when pipeline is null.
        switch (pipeline) {
            case USER_AGREE:
                UserAgreeScenarioType.startUserAgreeTask();
                break;
        }
    }
}
