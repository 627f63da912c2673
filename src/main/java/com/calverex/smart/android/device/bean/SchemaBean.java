package com.calverex.smart.android.device.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One data point of a product's schema: its id, code and name, access mode (rw, ro, wr), kind
 * (obj or raw) and its property as JSON (for example {"type":"value","min":0,"max":100}).
 */
public class SchemaBean implements Serializable {
    public static final String TYPE_RAW = "raw";

    public String id;
    public String code;
    private String name;
    private String mode;
    private String type;
    private String property;
    private String schemaType;
    private String iconname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    /** The value kind: raw for raw points, else the property's type (bool, value, enum, string, bitmap). */
    public String getSchemaType() {
        if (schemaType == null) {
            if (TYPE_RAW.equals(type)) {
                schemaType = TYPE_RAW;
            } else if (property != null) {
                JSONObject object = JSON.parseObject(property);
                schemaType = object == null ? null : object.getString("type");
            }
        }
        return schemaType;
    }

    public void setSchemaType(String schemaType) {
        this.schemaType = schemaType;
    }

    public String getIconname() {
        return iconname;
    }

    public void setIconname(String iconname) {
        this.iconname = iconname;
    }
}
