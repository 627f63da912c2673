package com.calverex.smart.dp.parser.bean;

/** A data point's extension in the product's schema: how its value is put in (inputType). */
public class SchemaExt {
    private int id;
    private String inputType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }
}
