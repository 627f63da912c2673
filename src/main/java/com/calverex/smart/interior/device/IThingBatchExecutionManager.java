package com.calverex.smart.interior.device;

import com.calverex.smart.sdk.bean.BatchExecutionDps;

import java.util.List;

/** Sends dps to many devices at once, each tried up to retryCount more times when it fails. */
public interface IThingBatchExecutionManager {
    void startBatchExecution(List<BatchExecutionDps> batch, int retryCount);
}
