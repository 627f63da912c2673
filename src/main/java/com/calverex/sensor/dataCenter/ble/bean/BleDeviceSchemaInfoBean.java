/*
 * Mutable holder for one schema entry of a BLE device: identifying strings, an integer id, and a
 * nested PropertyBean with numeric bounds and a unit. Every field is a reference type, so a field
 * that was never set stays null. The getters and setters read and write the fields directly.
 * toString prints all fields, including the nested property through its own toString.
 */
package com.calverex.sensor.dataCenter.ble.bean;

public class BleDeviceSchemaInfoBean {
    private String code;
    private String extContent;
    private String iconname;
    private Integer id;
    private String mode;
    private String name;
    /**
     * Null until set; toString then prints null in its place.
     */
    private PropertyBean property;
    private String trigger;
    private String type;

    @Override
    public String toString() {
        return "BleDeviceSchemaInfoBean{" +
                "code='" + code + '\'' +
                ", extContent='" + extContent + '\'' +
                ", iconname='" + iconname + '\'' +
                ", id=" + id +
                ", mode='" + mode + '\'' +
                ", name='" + name + '\'' +
                ", property=" + property +
                ", trigger='" + trigger + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getExtContent() { return extContent; }

    public void setExtContent(String extContent) { this.extContent = extContent; }

    public String getIconname() { return iconname; }

    public void setIconname(String iconname) { this.iconname = iconname; }

    public Integer getId() { return id; }

    public void setId(Integer id) { this.id = id; }

    public String getMode() { return mode; }

    public void setMode(String mode) { this.mode = mode; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public PropertyBean getProperty() { return property; }

    public void setProperty(PropertyBean property) { this.property = property; }

    public String getTrigger() { return trigger; }

    public void setTrigger(String trigger) { this.trigger = trigger; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    /**
     * Static nested class, so it can be created without an outer instance; min, max, scale and
     * step are boxed Integers and may be null.
     */
    public static class PropertyBean {
        private Integer max;
        private Integer min;
        private Integer scale;
        private Integer step;
        private String type;
        private String unit;

        @Override
        public String toString() {
            // Prints unit first, so the output order differs from the field declaration order.
            return "PropertyBean{" +
                    "unit='" + unit + '\'' +
                    ", min=" + min +
                    ", max=" + max +
                    ", scale=" + scale +
                    ", step=" + step +
                    ", type='" + type + '\'' +
                    '}';
        }

        public Integer getMax() { return max; }

        public void setMax(Integer max) { this.max = max; }

        public Integer getMin() { return min; }

        public void setMin(Integer min) { this.min = min; }

        public Integer getScale() { return scale; }

        public void setScale(Integer scale) { this.scale = scale; }

        public Integer getStep() { return step; }

        public void setStep(Integer step) { this.step = step; }

        public String getType() { return type; }

        public void setType(String type) { this.type = type; }

        public String getUnit() { return unit; }

        public void setUnit(String unit) { this.unit = unit; }
    }
}
