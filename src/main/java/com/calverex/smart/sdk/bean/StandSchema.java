package com.calverex.smart.sdk.bean;

import java.io.Serializable;
import java.util.List;

/** A product's standard schema: the standard functions it takes and the standard statuses it reports. */
public class StandSchema implements Serializable {
    private List<FunctionSchemaListBean> functionSchemaList;
    private List<StatusSchemaListBean> statusSchemaList;

    public List<FunctionSchemaListBean> getFunctionSchemaList() { return functionSchemaList; }
    public void setFunctionSchemaList(List<FunctionSchemaListBean> list) { this.functionSchemaList = list; }
    public List<StatusSchemaListBean> getStatusSchemaList() { return statusSchemaList; }
    public void setStatusSchemaList(List<StatusSchemaListBean> list) { this.statusSchemaList = list; }

    /** How a value is turned into the product's own (strategy code and value), and the standard type. */
    public static class StrategyBean implements Serializable {
        private String standardType;
        private String strategyCode;
        private String strategyValue;

        public String getStandardType() { return standardType; }
        public void setStandardType(String standardType) { this.standardType = standardType; }
        public String getStrategyCode() { return strategyCode; }
        public void setStrategyCode(String strategyCode) { this.strategyCode = strategyCode; }
        public String getStrategyValue() { return strategyValue; }
        public void setStrategyValue(String strategyValue) { this.strategyValue = strategyValue; }
    }

    /** A standard function by its standard code. */
    public static class FunctionSchemaListBean extends StrategyBean {
        private String standardCode;

        public String getStandardCode() { return standardCode; }
        public void setStandardCode(String standardCode) { this.standardCode = standardCode; }
    }

    /** A standard status by the dp code it is reported under. */
    public static class StatusSchemaListBean extends StrategyBean {
        private String dpCode;

        public String getDpCode() { return dpCode; }
        public void setDpCode(String dpCode) { this.dpCode = dpCode; }
    }
}
