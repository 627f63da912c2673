package com.calverex.smart.family.bean;

/**
 * The answer to saving a custom role: resultCode zero or above when it was saved.
 */
public class SaveRoleResultBean {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
