package com.calverex.utilscore.pipeline.start.api;

import com.calverex.smart.api.service.MicroService;

/** Starts a custom pipeline by its event name; found through MicroContext by this class's name. */
public abstract class CustomPipelineStartService extends MicroService {
    public abstract void startPipeline(String pipeline);
}
