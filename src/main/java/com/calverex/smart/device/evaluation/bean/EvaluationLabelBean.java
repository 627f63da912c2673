package com.calverex.smart.device.evaluation.bean;

/** A label a user may pick when rating a device. */
public class EvaluationLabelBean implements java.io.Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
