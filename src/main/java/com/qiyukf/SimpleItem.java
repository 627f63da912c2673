/*
 * A mutable data holder implementing Entity2 with a text, timestamp, id and type. getId and
 * getType fulfil Entity2, and each field is set through a plain setter.
 */
package com.qiyukf;

public class SimpleItem implements Entity2 {

    private String text;
    private long timestamp;
    private long id;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getType() {
        return type;
    }
}
