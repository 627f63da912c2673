package com.calverex.netdiagnosis.LDNetDiagnoService;

/**
 * Told of each step of a diagnosis run (the log line and the number of steps done so far) and of
 * the whole log at the end, on the main thread.
 */
public interface LDNetDiagnosisListener {

    void onNetDiagnosisFinish(String log);

    void onNetDiagnosisUpdate(String log, String progress);
}
