package com.calverex.smart.message.base.bean;

import java.util.List;

/**
 * One row of the security message filter: type 0 an event (with its message codes), 1 a family
 * group, 2 a device under a family. checked is the row's selection (for a family, expanded).
 */
public class SecurityFilterItemBean {

    private String id;
    private String name;
    private int type;
    private boolean checked;
    private List<String> msgCode;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    public List<String> getMsgCode() { return msgCode; }
    public void setMsgCode(List<String> msgCode) { this.msgCode = msgCode; }
}
