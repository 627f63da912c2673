package com.calverex.smart.message.base.bean;

import com.calverex.smart.sdk.bean.message.MessageBean;

/**
 * One row of a message list: a message, a day row that starts the messages of one day, or the
 * list's header. It carries the row's view state (edit mode, checked) and the day and month the
 * message falls on, which group the rows.
 */
public class MessageStatusBean {
    private int type;
    private MessageBean data;
    private boolean edit;
    private boolean checked;
    private String day;
    private String month;
    private CharSequence title;

    public MessageStatusBean() {
    }

    public MessageStatusBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MessageBean getData() {
        return data;
    }

    public void setData(MessageBean data) {
        this.data = data;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }
}
