// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): whether a session asks for an
//   evaluation before a video call, and the evaluation's choices.
package com.qiyukf;

import java.util.List;

public class EvaluationResult {
    private final boolean needEvaluation;
    private final Data data;

    public EvaluationResult(boolean needEvaluation, Data data) {
        this.needEvaluation = needEvaluation;
        this.data = data;
    }

    public boolean needEvaluation() {
        return needEvaluation;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private final List<String> options;

        public Data(List<String> options) {
            this.options = options;
        }

        public List<String> getOptions() {
            return options;
        }
    }
}
