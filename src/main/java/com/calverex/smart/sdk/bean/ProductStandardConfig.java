package com.calverex.smart.sdk.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The standard (instruction-set) config of a product, as the cloud describes it: how each standard
 * function and status maps onto the product's own data points. Callers read its fields directly.
 */
public class ProductStandardConfig implements Serializable {
    public String productId;
    /** Standard functions the device can be told to do (switch_led, bright_value, temp_value ...). */
    public List<FunctionSchemaBean> functionSchemaList;
    /** Standard statuses the device reports. */
    public List<StatusSchemaBean> statusSchemaList;

    /**
     * One standard function: its standard code and type, how its value is turned into the product's
     * own dp value (strategy code and value), and which dps carry it (relationDpIdMaps: dp code -> dp id).
     */
    public static class FunctionSchemaBean implements Serializable {
        public String standardCode;
        public String standardType;
        public String strategyCode;
        public String strategyValue;
        public String dpCode;
        public HashMap<String, Object> relationDpIdMaps;
    }

    /** One standard status: the dp code it is reported under and how its value is read. */
    public static class StatusSchemaBean implements Serializable {
        public String dpCode;
        public String standardType;
        public String strategyCode;
        public String strategyValue;
        public HashMap<String, Object> relationDpIdMaps;
    }
}
