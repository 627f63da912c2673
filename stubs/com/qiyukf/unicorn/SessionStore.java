// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): what the SDK keeps of the
//   customer-service sessions: the evaluation data of each session.
package com.qiyukf.unicorn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SessionStore {
    private final Map<String, Object> evaluationMap = new ConcurrentHashMap<>();

    public Map<String, Object> getEvaluationMap() {
        return evaluationMap;
    }

    /** Forgets every session's data (after logout). */
    public void f() {
        evaluationMap.clear();
    }
}
